/*
 * Maps a Cassandra user-defined type for a product inside an order, carrying its price profiles,
 * icon map, quantity and an optional related good id.
 */
package com.dalteren.model.payment;

import com.datastax.driver.mapping.annotations.UDT;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@UDT(name="udt_product")
public class UDT_Product {
	
	public String id = null;
	public String name = null;
	public String version;
	public ProductType type;
	
	public Integer qty = null;
	public String related_good_id;
	
	public String pid;
	public List<UDT_Price_Profile> price_profiles;
	public Map<String,String> icons;
	public Instant created_date;
	
	
	/**
	 * Each new instance starts as a GENERIC_GOOD with empty price profile and icon collections and
	 * created_date set to the construction time, so those fields are not null unless later
	 * assigned.
	 */
	public UDT_Product() {
		this.version = null;
		this.type = ProductType.GENERIC_GOOD;
		this.related_good_id = null;
		this.pid = null;
		this.price_profiles = new ArrayList<UDT_Price_Profile>();
		this.icons = new HashMap<String,String>();
		this.created_date = Instant.now();
	}
	

	
	@Override
	public String toString() {

		Integer type_value = null;
		// type is printed as its integer code, or null when unset.
		if (this.type != null)
			type_value = this.type.getValue();
		
		String price_profiles_str = "null";
		// A null list prints 'null'; otherwise profiles are joined with ', ' inside brackets,
		// giving [] when empty.
		if (this.price_profiles == null)
			price_profiles_str = "null";
		else
		{
			price_profiles_str = "[";
			if (price_profiles.size() > 0)
			{
				price_profiles_str += price_profiles.get(0).toString();
				for (int i=1; i < price_profiles.size(); i++)
				{
					price_profiles_str += ", " + price_profiles.get(i).toString();
				}
			}
			price_profiles_str += "]";			
		}
		
		 return "UDT_Product = { id: " + id +
							", name: " + name + 
							", version: " + version + 
							", qty: " + qty +
							", price_profile: " + price_profiles +
							", type: " + type_value +
							", icons: " + icons +
							", pid: " + pid +
							", related_good_id: '" + related_good_id + 
							", price_profiles: '" + price_profiles_str + "'" +
							", created_date: " + created_date +   
						" }";
		
	}


}
