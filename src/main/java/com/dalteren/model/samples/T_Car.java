/*
 * Maps rows of samples_car, where cursor is the partition key and id orders rows inside it. The
 * remaining members are plain public columns, and the class has no methods.
 */
package com.dalteren.model.samples;

import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

import java.time.Instant;

///////////////////////////////////////////////////////////////
//	   		T_Car:
//		sample C* table
///////////////////////////////////////////////////////////////
@Table(name="samples_car")
public class T_Car {

	///////////////////////////////////////////////////////////////
	//	 	Fields
	///////////////////////////////////////////////////////////////
	@PartitionKey	public long cursor;
	@ClusteringColumn public String id;
					public String brand;
					public String model;
					public String transmission;
					/**
					 * year is a boxed Long, so an absent year reads as null rather than 0.
					 */
					public Long year;
					public String uid;
					public String pid;
					public Instant creation_time;
					public Instant modification_time;
}
