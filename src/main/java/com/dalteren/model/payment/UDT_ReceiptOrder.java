/*
 * Maps a Cassandra user-defined type pairing an order id with a list of receipt products.
 */
package com.dalteren.model.payment;

import com.datastax.driver.mapping.annotations.UDT;

import java.util.ArrayList;
import java.util.List;

@UDT(name="udt_receipt_order")
public class UDT_ReceiptOrder {

	public String id = null;
	public List<UDT_ReceiptProduct> products = new ArrayList<UDT_ReceiptProduct>();
	@Override
	public String toString() {
		
		String order_str = "UDT_ReceiptOrder = { id: '" + id + "', products: ";
		String products_str = "[";
		// A null or empty list prints as []; otherwise each product's toString is joined with ',
		// '.
		if ((products != null) && (products.size() > 0))
		{
			products_str += products.get(0).toString();
			for (int i=1; i < products.size(); i++)
			{
				products_str += ", " + products.get(i).toString();
			}
		}
		products_str += "]";
		
		order_str += products_str;
		order_str += " }";
		
		return order_str;
	}

	
}
