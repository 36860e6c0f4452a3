/*
 * Maps a Cassandra user-defined type recording a verification result: an id, a status and a reason
 * as strings, and the verification time as a Long.
 */
package com.dalteren.model.payment;

import com.datastax.driver.mapping.annotations.UDT;

@UDT(name="udt_verified_info")
public class UDT_Verified_Info 
{
	public String verification_id = null;
	public String status = null;
	public String reason = null;
	public Long verified_at = null;
	
	@Override
	public String toString() {
		
		return "UDT_Verified_Info = { verification_id: " + verification_id + 
									", status: " + status + 
									", reason: " + reason +
									", verified_at: '" + verified_at + "' }";
	}	
}
