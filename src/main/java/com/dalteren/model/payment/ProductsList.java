/*
 * Bundles a list of products with an integer cursor, zero by default.
 */
package com.dalteren.model.payment;

import java.util.ArrayList;
import java.util.List;

public class ProductsList {
	
	public int cursor = 0;
	public List<Product> products = new ArrayList<Product>();
}
