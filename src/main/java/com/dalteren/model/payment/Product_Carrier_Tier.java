/*
 * Holds an id, a tier rank, a default_all flag (false unless set) and a list of country codes, and
 * prints them with only the id in quotes.
 */
package com.dalteren.model.payment;

import java.util.ArrayList;
import java.util.List;

public class Product_Carrier_Tier {

	//"{ id: 'am-unitel-001', tier_rank: 1, default_all: false, countries: ['AM'] }"
	
	public String id = null;
	public Integer tier_rank = null;
	public Boolean default_all = false;
	public List<String> countries = new ArrayList<String>();
	
	@Override
	public String toString()
	{
		return " { " + 
				 "id: '" + id + "'" + 
				", tier_rank: " + tier_rank + 
				", default_all: " + default_all + 
				", countries: " + countries +
				" }";
	}
	
	
}
