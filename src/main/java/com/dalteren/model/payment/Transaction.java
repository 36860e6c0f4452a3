/*
 * Represents one transaction row in a Cassandra table partitioned by an integer cursor and
 * clustered by owner id, type and creation time. Gen_Public_ID packs those three clustering values
 * into one encoded public id. Decode_Public_Id unpacks such an id back into oid, type and
 * created_date and recomputes cursor from oid, filling every key column from the id alone.
 */
package com.dalteren.model.payment;

import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;
import com.dalteren.cerrors.CError;
import com.dalteren.cerrors.CException;
import com.dalteren.utils.Base64Cursor;
import com.dalteren.utils.StringUtils;

import java.nio.ByteBuffer;
import java.time.Instant;

@Table(name = "transactions_by_owner")
public class Transaction {

	// Partition key
	@PartitionKey
	public Integer cursor = null;

	@ClusteringColumn(0)
	public String oid = null;	

	@ClusteringColumn(1)
	public TransactionType type = null;	

	/**
	 * Set to the construction time as an ISO-8601 string, so each new instance gets its own
	 * clustering value unless this is overwritten; that text holds single colons but never the
	 * '::' separator.
	 */
	@ClusteringColumn(2)
	public String created_date = Instant.now().toString();
	
	public String did = null;
	public String pid = null;
	
	public String public_id = null;		// <oid>::<type>::<created_date>
	
	public OwnerType otype = null;

	public String provider_transaction_id = null;
	public ByteBuffer provider_data = null;			// bytes data from provider
	public Provider provider = null;
	public String payment_method_id = null;
	
	public UDT_Order order = null;
	public UDT_Receipt receipt = null;
	
	public TransactionStatus status = null;
	public UDT_TransactionError error = null;
	
	public UDT_Verified_Info verified_info = null;

	
	
	public void Gen_Public_ID() throws CException
	{
		if ((oid == null) || (type == null) || (created_date == null))
		{
			throw new CException(CError.New("malformed_parameter", "Missing 'oid', 'type' or 'created_date'", "DL:Transactions"));
		}
		
		// For oid 'abc' and type CHARGE this gives 'abc::1::' followed by the created_date text,
		// since TransactionType.toString yields the number; an oid containing '::' would later
		// split into too many parts.
		String id = oid + "::" + type.toString()+ "::" + this.created_date;
		this.public_id = StringUtils.encode(id);
		
	}
	
	public void Decode_Public_Id() throws CException
	{
		if (public_id == null)
		{
			throw new CException(CError.New("invalid_request", "Transaction is missing 'public_id'", "DL:Transactions"));
		}
		
		String decoded = null;
		
		// Any failure from StringUtils.decode is reported as the same malformed_parameter error.
		try {
				decoded = StringUtils.decode(public_id);
			}
		catch (Exception ex)
			{
			throw new CException(CError.New("malformed_parameter", "Incorrect Transaction ID", "DL:Transactions"));
			}
		
		// Exactly three parts are required, so any extra '::' inside a decoded field gets the id
		// rejected.
		String[] parts = decoded.split("::");
		if (parts.length != 3)
		{
			throw new CException(CError.New("malformed_parameter", "Incorrect Transaction ID", "DL:Transactions"));
		}
		
		oid = parts[0];
		// An unknown number leaves type null.
		try {
				type = TransactionType.fromValue(Integer.parseInt(parts[1]));
			}
		catch (NumberFormatException ex)
			{
			throw new CException(CError.New("malformed_parameter", "Incorrect Transaction ID", "DL:Transactions"));
			}
		created_date = parts[2];
		// The partition key is not carried in the id; it is derived again from oid.
		cursor = Base64Cursor.strToInt(oid);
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
		
		// provider_data is printed as text built from its backing array.
		String sdata = "null";
		if (provider_data != null)
			sdata = new String(this.provider_data.array());
		
		String verified = "null";
		if (this.verified_info != null)
			verified = this.verified_info.toString();
				
		return "Transaction = { cursor: " + cursor + 
								", oid: " + oid + 
								", otype: " + otype +
								", type: " + type +
								", did: " + did +
								", pid: " + pid +
								", public_id: " + public_id +
								", provider_transaction_id: " + provider_transaction_id +
								", provider_data: " + sdata +
								", provider: " + provider +
								", payment_method_id: " + payment_method_id +
								", order: " + order_str +
								", receipt: " + receipt_str +
								", status: " + status +
								", created_date: " + created_date +
								", error: " + error_str + 
								", verified_info: " + verified +
								" } ";
	}

}
