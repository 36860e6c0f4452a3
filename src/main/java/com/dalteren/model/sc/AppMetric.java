/*
 * Plain holder of one metric record with device, account and timing fields, whose toString renders
 * a JSON-like text.
 */
package com.dalteren.model.sc;

public class AppMetric {

	public String l4d;
	public String kts;
	public String did;
	public String uid;
	public String pid;
	public String curef;
	public int version;
	public String data;
	public long ts;
	public String ip;


	///////////////////////////////////////////////////////////////
	// 		Methods
	///////////////////////////////////////////////////////////////
	@Override
	public String toString() {

		// A null data prints as two single quotes.
		String data = (this.data != null ? this.data : "''");
		// Only did, curef, version, data and ip are printed. data is appended unquoted, so it must
		// already be JSON text for the output to parse. The other strings are wrapped in quotes as
		// they are.
		StringBuffer buffer = new StringBuffer();
		buffer.append("{ \"did\" : \"").append(did).append("\", ")
				.append("\"curef\" : \"").append(curef).append("\", ")
				.append("\"version\" : ").append(version).append(", ")
				.append("\"data\" : ").append(data).append(", ")
				.append("\"ip\" : \"").append(ip).append("\"}");
		return buffer.toString();
	}
}
