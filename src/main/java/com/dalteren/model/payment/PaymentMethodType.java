/*
 * Payment method kinds with integer codes, NONE 0 and CARD 1. fromValue returns null for any other
 * code.
 */
package com.dalteren.model.payment;

public enum PaymentMethodType {
    NONE(0), CARD(1);

    private final int value;

    private PaymentMethodType(int value) {
        this.value = value;
    }
    public int getValue() { return this.value; }

    public static PaymentMethodType fromValue(int code) {
        for(PaymentMethodType p: PaymentMethodType.values()) {
            if (p.getValue() == code) return p;
        }

        return null;
    }
}
