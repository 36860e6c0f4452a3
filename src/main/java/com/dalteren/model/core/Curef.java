/*
 * Maps one row of the Cassandra table "curef" through the DataStax object mapper and builds a
 * one-line text form of its four fields.
 */
package com.dalteren.model.core;

import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

@Table(name="curef")
public class Curef {
	
	/**
	 * id is the partition key; the other public fields map to plain columns of the same names.
	 */
	@PartitionKey
	public String id = null;
	public String curef = null;
	public String description = null ;
	public String orientation_id = null;
	
	public String toString() {
		return "Curef = { " +
				"id: " + id + 
			    ", curef: " + curef + 
				", description: " + description +
				", orientation_id: " + orientation_id +
				"} " ;
	}
}
