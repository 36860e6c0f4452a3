/*
 * Carries the provider, payment method and order for an authorization request, with password as
 * raw bytes. String concatenation prints the byte array as a type-and-hash reference, so toString
 * never shows its contents.
 */
package com.dalteren.model.payment;

public class PaymentAuth {
    public Provider provider = null;
    public String payment_method_id = null;
    public String order_id = null;
    public byte[] password = null;

    public String toString() {
        return "PaymentAuth = { " +
                "provider: " + this.provider + ", " +
                "payment_method_id: " + this.payment_method_id + ", " +
                "order_id: " + this.order_id + ", " +
                "password: " + this.password + " " +
                "}";
    }
}
