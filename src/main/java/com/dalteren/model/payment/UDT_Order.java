/*
 * Maps a Cassandra user-defined type holding an order id, its owner and a product list, with the
 * creation time as a Long.
 */
package com.dalteren.model.payment;

import com.datastax.driver.mapping.annotations.UDT;

import java.util.ArrayList;
import java.util.List;

@UDT(name="udt_order")
public class UDT_Order {
	
	public String id = null;
	public String owner_id = null;
	public OwnerType owner_type = null;
	public List<UDT_Product> products = new ArrayList<UDT_Product>();
	public Long created_date = null;
	@Override
	public String toString() {
		String order_str = "UDT_Order = { id: '" + id + "', owner_id: '" + owner_id + "', owner_type: '" + owner_type +
				 ", products: ";
		String products_str = "[";
		// A null or empty list prints as []; otherwise elements are joined with ', ' by putting
		// the first one before the loop.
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
