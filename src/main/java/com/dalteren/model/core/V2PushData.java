/*
 * Record that ties an account id, a did and an app id to a push token and its push type.
 */
package com.dalteren.model.core;

public class V2PushData {
    public String id;
    public String account_id;
    public String did;
    public String app_id;
    public String push_token;
    public PushType push_type;

    public PushType getPush_type() {
        return this.push_type;
    }
    public void setPush_type(PushType pushType) {
        this.push_type = pushType;
    }

    @Override
    public String toString() {
        // Prints only the push type; the token and the identifiers are left out of the string.
        final StringBuilder sb = new StringBuilder();
        sb.append("push_type = ");
        sb.append(this.push_type);

        return sb.toString();
    }

}
