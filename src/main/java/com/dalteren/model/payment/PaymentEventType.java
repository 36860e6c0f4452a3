/*
 * Payment event kinds. Each success code is a multiple of ten, and its failure counterpart is that
 * code plus one, e.g. AUTH_REQUESTED 40 and AUTH_FAILED 41. fromValue scans all values and returns
 * null for an unlisted code such as 12.
 */
package com.dalteren.model.payment;

public enum PaymentEventType {
    UNKNOWN(0),
    INTENT_CREATED(10), ORDER_UPDATED(20), ORDER_CANCELED(30), AUTH_REQUESTED(40),
        ORDER_PURCHASED(50), RECEIPT_VERIFIED(60), ORDER_FETCHED(70), TRANSACTION_FETCHED(80),

    INTENT_FAILED(11), UPDATE_ORDER_FAILED(21), CANCEL_ORDER_FAILED(31), AUTH_FAILED(41),
        PURCHASE_ORDER_FAILED(51), RECEIPT_VERIFICATION_FAILED(61), ORDER_FETCH_FAILED(71),
        FETCH_TRANSACTION_FAILED(81);

    private final int value;
    private PaymentEventType(int value) { this.value = value;  }
    public int getValue() { return this.value; }

    public static PaymentEventType fromValue(int code) {
        for(PaymentEventType p: PaymentEventType.values()) {
            if (p.getValue() == code) return p;
        }

        return null;
    }
}
