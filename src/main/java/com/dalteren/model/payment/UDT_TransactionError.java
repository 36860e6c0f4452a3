/*
 * Maps a Cassandra user-defined type holding an integer error code and its message, printed
 * together by toString.
 */
package com.dalteren.model.payment;

import com.datastax.driver.mapping.annotations.UDT;

@UDT(name="udt_transaction_error")
public class UDT_TransactionError {

	public Integer code = null;
	public String message = null;
	@Override
	public String toString() {
		
		return "UDT_TransactionError: { code: " + code + ", message: " + message + " }";
	}	
	
}
