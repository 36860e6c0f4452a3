/*
 * Maps a Cassandra user-defined type for a receipt. Set_Transaction stamps a transaction public id
 * into it: it replaces each '{transaction}' placeholder in a non-empty verify string and stores
 * the id under the 'transaction' key of the product map. That key is the only product entry
 * toString shows.
 */
package com.dalteren.model.payment;

import com.datastax.driver.mapping.annotations.UDT;

import java.util.HashMap;
import java.util.Map;

@UDT(name="udt_receipt")
public class UDT_Receipt {

	public String typ = null;
	public Map<String, String> product = new HashMap<String, String>();
	public Map<String, String> user = new HashMap<String, String>();
	public UDT_ReceiptOrder order = null;
	public String iss = null;
	public Long nbf = null;
	public Long iat = null;
	public String verify = null;
	
	// Method to set transaction details
	public void Set_Transaction(String transaction_pub_id)
	{
		// Set Verify String data
		if ((this.verify != null) && (this.verify.length() > 0))
			this.verify = this.verify.replace("{transaction}", transaction_pub_id);

		// Set transaction in product's Map
		this.product.put("transaction", transaction_pub_id);			
	}

	
	private String get_product()
	{
		String transaction = this.product.get("transaction");

		return "{ transaction: " + transaction + " }"; 
	}
	
	/**
	 * Only the 'value' and 'type' entries of the user map are printed; missing keys show as null.
	 */
	private String get_user()
	{
		String value = this.user.get("value");
		String type = this.user.get("type");
		
		return "{ value: " + value + 
								", type: " + type + 
								" }";			
	}
	
	@Override
	public String toString() {
		return "UDT_Receipt = { typ: '" + typ + "', product: " + get_product() + ", user: " + get_user() + 
				", order: " + order + " iss: '" + iss + "', nbf: " + nbf + ", iat: " + iat + ", verify: '" + verify + "' }";
	}
	
	
	
}
