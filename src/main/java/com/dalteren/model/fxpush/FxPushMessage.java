/*
 * Push message envelope with public fields, filled either directly or through the full
 * constructor.
 */
package com.dalteren.model.fxpush;

public class FxPushMessage {
    public String id;
    public String app_id;
    public Integer priority;
    public byte[] msg;
    public String receiver_did;
    public Integer encoding_type;

    public FxPushMessage() {
    }

    /**
     * Arguments run id, priority, encoding_type, app_id, receiver_did, msg, which is not field
     * order; msg is kept by reference.
     */
    public FxPushMessage(String id, Integer priority, Integer encoding_type, String app_id, String receiver_did, byte[] msg) {
        this.id = id;
        this.priority = priority;
        this.encoding_type = encoding_type;
        this.app_id = app_id;
        this.receiver_did = receiver_did;
        this.msg = msg;
    }
}
