/*
 * Maps a Cassandra user-defined type holding a product id, an optional related good id and one
 * price profile.
 */
package com.dalteren.model.payment;

import com.datastax.driver.mapping.annotations.UDT;

@UDT(name="udt_receipt_product")
public class UDT_ReceiptProduct {

	public String id = null;
	public String related_good_id = null;
	public UDT_Price_Profile price_profile = null;
	@Override
	public String toString() {
		
		return "UDT_ReceiptProduct = { id: " + id + ", related_good_id: '" + related_good_id + ", price_profile: '" + price_profile + "' }";					
	}

	
	
}
