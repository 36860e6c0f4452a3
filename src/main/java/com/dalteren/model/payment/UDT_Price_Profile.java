/*
 * Maps a Cassandra user-defined type for one price entry tied to a provider, carrier and country,
 * with price and currency kept as strings.
 */
package com.dalteren.model.payment;

import com.datastax.driver.mapping.annotations.UDT;

@UDT(name="udt_price_profile")
public class UDT_Price_Profile {

	public String hni = null;
	/**
	 * Defaults to UNKNOWN rather than null.
	 */
	public Provider provider = Provider.UNKNOWN;
	public String carrier_name = null;
	public String carrier_id;
	public String country_code = null;
	public String currency_code = null;
	public String price = null;
	@Override
	public String toString() {
		return "UDT_Price_Profile = { hni: " + hni + 
				", provider: " + provider + 
				", carrier_name: " + carrier_name +
				", carrier_id: " + carrier_id +
				", country_code: " + country_code	+
				", currency_code: " + currency_code + 
				"', price: " + price
				+ " }";
	}
	
	
	
	
}
