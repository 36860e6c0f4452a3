/*
 * Lists the message-queue request kinds, each bound to a fixed integer code from 0 through 12, and
 * maps a code back to its constant by scanning values() in order.
 */
package com.dalteren.mq;

public enum MQRequestType {
    MQRT_UNKNOWN(0),
    MQRT_NONE(1),
    MQRT_CREATE(2),
    MQRT_DELETE(3),
    MQRT_DELETE_LIST(4),
    MQRT_GET_ONE(5),
    MQRT_GET_LIST(6),
    MQRT_UPDATE(7),
    MQRT_SEARCH(8),
    MQRT_PATCH(9),
    MQRT_INFO(10),
    MQRT_HEAD(11),
    MQRT_LAST(12);

    private final int value;
    
    private MQRequestType(int v) { value = v; }

    public int getValue() { return value; }

    public static MQRequestType fromValue(int value) {
        for (MQRequestType type : MQRequestType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }

        // A code outside 0 to 12 yields null rather than MQRT_UNKNOWN.
        return null;
    }
}
