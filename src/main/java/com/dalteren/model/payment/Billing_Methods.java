package com.dalteren.model.payment;

/**
 * Groups a product's billing methods. Carrier billing is the only kind and stays null until set,
 * when toString prints "null".
 */
public class Billing_Methods {
    public Billing_Method_Carrier carrier_billing = null;

    public String toString() {
        return "{ " +
               "carrier_billing: " + this.carrier_billing +
               " }";
    }
}
