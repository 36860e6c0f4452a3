/*
 * Owner kinds with integer codes. toString gives lowercase labels for ACCOUNT and DEVICE and
 * "unknown" otherwise, and these labels appear in Order and OrderByStatus printouts. fromValue
 * returns null for any code other than 0, 1 or 2.
 */
package com.dalteren.model.payment;

public enum OwnerType { 
    UNKNOWN(0), ACCOUNT(1), DEVICE(2);

    private final int value;

    private OwnerType(int value) {
        this.value = value;
    }
    public int getValue() { return this.value; }

    public String toString() {
        if (ACCOUNT.getValue() == this.getValue()) {
            return "account";
        } else if (DEVICE.getValue() == this.getValue()) {
            return "device";
        } else {
            return "unknown";
        }
    }

    public static OwnerType fromValue(int code) {
        for(OwnerType t: OwnerType.values()) {
            if (t.getValue() == code) return t;
        }

        return null;
    }
}
