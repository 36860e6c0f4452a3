/*
 * Maps one row of the carrier tiers table for the Cassandra object mapper. Rows are grouped by the
 * integer cursor and ordered by id, mcc and mnc within it. hniCode joins the country and network
 * codes into one number, and toString prints every field for logs.
 */
package com.dalteren.model.payment;

import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

@Table(name="kaipay_carrier_tiers")
public class CarrierTier {
    @PartitionKey()
    public Integer cursor = null;

    @ClusteringColumn(0)
    public String id = null;

    @ClusteringColumn(1)
    public String mcc = null;               // mobile country code

    @ClusteringColumn(2)
    public String mnc = null;               // mobile network code

    public String carrier_name = null;      // carrier name

    public String country = null;           // country

    public String currency_code = null;     // currency code

    public String price = null;             // price

    public Integer tier_rank = null;        // tier rank


    /**
     * Concatenates mcc then mnc as text and parses the result, e.g. mcc "310" and mnc "260" give
     * 310260. Leading zeros are lost, so "001" and "01" give 101. If either is null the text holds
     * "null" and parseInt throws NumberFormatException, as it also does for a value above
     * Integer.MAX_VALUE.
     */
    public Integer hniCode() {
        return Integer.parseInt(new StringBuilder().append(mcc).append(mnc).toString());
    }

    public String toString() {
        return "CarrierTier = { " +
                "cursor: " + this.cursor + ", " +
                "id: " + this.id + ", " +
                "mcc: " + this.mcc + ", " +
                "mnc: " + this.mnc + ", " +
                "carrier_name: " + this.carrier_name + ", " +
                "country: " + this.country + ", " +
                "currency_code: " + this.currency_code + ", " +
                "price: " + this.price + ", " +
                "tier_rank: " + this.tier_rank +
                " }";
    }
}
