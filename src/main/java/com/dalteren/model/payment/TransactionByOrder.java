/*
 * Holds a copy of a transaction re-keyed for lookup by order: the partition is an integer cursor,
 * and rows are clustered by order id, then public id. The copy constructor takes each shared field
 * from a Transaction and derives order_id from that transaction's order.
 */
package com.dalteren.model.payment;

import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;
import com.dalteren.utils.ByteUtils;

import java.nio.ByteBuffer;
import java.time.Instant;

@Table(name = "kaipay_trxs_by_order")
public class TransactionByOrder {

	// Partition key
	@PartitionKey
	public Integer cursor = null;

	@ClusteringColumn(0)
	public String order_id;

	@ClusteringColumn(1)
	public String public_id;

	public String oid = null;
	public TransactionType type = null;
	public String created_date = Instant.now().toString();

	public String did = null;
	public String pid = null;
	public OwnerType otype = null;
	public ByteBuffer provider_data = null;
	public Provider provider = null;
	public UDT_Order order = null;
	public UDT_Receipt receipt = null;
	public TransactionStatus status = null;
	public UDT_TransactionError error = null;
	public UDT_Verified_Info verified_info = null;


	/**
	 * The object mapper builds rows through a no-argument constructor, and declaring the copy
	 * constructor removes the implicit one, so this must stay.
	 */
	public TransactionByOrder()
	{
		
	}
	
	/**
	 * cursor is not copied and stays null, so it must be set before the row is written, since
	 * Cassandra rejects a null partition key.
	 */
	public TransactionByOrder(Transaction t)
	{
		oid = t.oid;
		type = t.type;
		created_date = t.created_date;

		did = t.did;
		pid = t.pid;
		public_id = t.public_id;

		otype = t.otype;
		// Only provider_data goes through ByteUtils.Clone_ByteBuffer; the order, receipt, error
		// and verified_info objects below are assigned by reference and shared with the source.
		provider_data = t.provider_data != null ? ByteUtils.Clone_ByteBuffer(t.provider_data) : null;
		provider = t.provider;

		order = t.order;
		receipt = t.receipt;
		status = t.status;
		error = t.error;
		verified_info = t.verified_info;

		// order_id stays null when the transaction has no order.
		if (order != null)
			order_id = order.id;
	}

	
	@Override
	public String toString() {

		String order_str = "null";
		if (order != null)
			order_str = order.toString();

		String receipt_str = "null";
		if (receipt != null)
			receipt_str = receipt.toString();
		
		String error_str = "null";
		if (error != null)
			error_str = error.toString();
		
		String sdata = "null";
		if (provider_data != null)
			sdata = new String(this.provider_data.array());
		
		String verified = "null";
		if (this.verified_info != null)
			verified = this.verified_info.toString();
				
		return "{ cursor: " + cursor + 
								", oid: " + oid + 
								", otype: " + otype +
								", type: " + type +
								", did: " + did +
								", pid: " + pid +
								", public_id: " + public_id +
								", provider_data: " + sdata +
								", provider: " + provider +
								", order: " + order_str +
								", receipt: " + receipt_str +
								", status: " + status +
								", created_date: " + created_date +
								", error: " + error_str + 
								", verified_info: " + verified +
								" } ";
	}

}
