/*
 * Cassandra-mapped row of the price_profile table holding a price and currency code for a country
 * and carrier name, all stored as strings.
 */
package com.dalteren.model.core;

import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

@Table(name = "price_profile")
public class PriceProfile {
    /**
     * This is the only partition key, so a row is looked up by id alone.
     */
    @PartitionKey
    public String id = null;
    public String country = null;
    public String carrier_name = null;
    public String price = null;
    public String currency_code = null;

    @Override
    public String toString() {
        // Quotes id and country but prints the other three fields bare, so a null carrier_name
        // prints as null without quotes.
        final StringBuilder sb = new StringBuilder("PriceProfile{");
        sb.append("id='").append(id).append('\'');
        sb.append(", country='").append(country).append('\'');
        sb.append(", carrier_name=").append(carrier_name);
        sb.append(", price=").append(price);
        sb.append(", currency_code=").append(currency_code);
        sb.append('}');
        return sb.toString();
    }
}
