/*
 * Holds the list of carrier tiers for carrier billing; Billing_Methods wraps it, and toString
 * prints the list inline.
 */
package com.dalteren.model.payment;

import java.util.ArrayList;
import java.util.List;

public class Billing_Method_Carrier {
    public List<Product_Carrier_Tier> carrier_tiers = new ArrayList<Product_Carrier_Tier>();

    public String toString() {
        return "{ " +
               "carrier_tiers: " + this.carrier_tiers +
               " }";
    }
}
