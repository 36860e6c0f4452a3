/*
 * Stores one product as an encoded blob in a Cassandra row keyed by an integer cursor and a
 * product type. Set_Data encodes a Product through an IDBCodec with the uid bytes, and Get_Product
 * decodes it the same way and caches the result, so uid must be set before either call.
 */
package com.dalteren.model.payment;

import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;
import com.datastax.driver.mapping.annotations.Transient;
import com.dalteren.db.codec.IDBCodec;

import java.nio.ByteBuffer;

@Table(name = "kaipay_products_by_type")
public class ProductByTypeRecord {

	public static final String VER_2 = "2.0";
	
	// Partition key
	@PartitionKey
	public Integer cursor = null;

	/**
	 * With type as the only clustering column, a second record with the same cursor and type
	 * overwrites the first.
	 */
	@ClusteringColumn(0)
	public ProductType type = null;

	public String id = null;

	public String uid = null;
	public String pid = null;

	public ByteBuffer data = null;

	/**
	 * Transient, so the mapper skips it; once filled, Get_Product returns it without decoding
	 * again.
	 */
	@Transient
	private Product product;
	
	public void Set_Data(Product prod, IDBCodec codec)
	{
		// A null product or codec, or an unset uid, returns silently and leaves id and data
		// unchanged.
		if (prod == null)
		{
			return;
		}
		if (codec == null)
		{
			return;
		}
		if (this.uid == null)
		{
			return;
		}
		
		this.id = prod.id;
		
		this.data = ByteBuffer.wrap(codec.encode(prod, uid.getBytes()));
	}
	
	
	public Product Get_Product(IDBCodec codec)
	{
		if (this.product != null)
		{
			return this.product;
		}
		if (codec == null)
		{
			return null;
		}
		if (this.data == null)
		{
			return null;
		}
		if (this.uid == null)
		{
			return null;
		}
		
		product = codec.decode(this.data.array(), Product.class, uid.getBytes());

		return this.product;
	}
	
	
	@Override
 	public String toString() {

		Integer type_value = null;
		if (this.type != null)
			type_value = this.type.getValue();
		
		String data_str = "null";
		if (data != null)
			data_str = new String(this.data.array());

		return "ProductByTypeRecord = { cursor: " + cursor + 
										", type: " + type_value + 
										", id: " + id +
										", uid: " + uid +
										", pid: " + pid +										
										", data: " + data_str +
										" }";
		
	}
	
}
