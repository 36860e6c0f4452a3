/*
 * Order states with fixed integer codes. fromValue maps a code back by scanning all values, e.g. 6
 * gives AUHTORIZED, and returns null, not UNKNOWN, for a code with no match such as 9.
 */
package com.dalteren.model.payment;

public enum OrderStatus { 
    UNKNOWN(0),
    NEW(1), PROCESSING(2), COMPLETED(3), FAILED(4), CANCELED(5),
    AUHTORIZED(6), PENDING(7);

    private final int value;
    private OrderStatus(int value) { this.value = value;  }
    public int getValue() { return this.value; }

    public static OrderStatus fromValue(int code) {
        for(OrderStatus t: OrderStatus.values()) {
            if (t.getValue() == code) return t;
        }

        return null;
    }
}
