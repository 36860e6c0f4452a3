/*
 * Holds a metric query as an L4d key, a timestamp, a range flag and start and end timestamps, all
 * as strings except the flag. toString prints them for logs.
 */
package com.dalteren.model.sc;

public class AppMetricQuery {
	public String L4d;
	public String Ts;
	public boolean IsRange;
	public String Start_Ts;
	public String End_Ts;

	///////////////////////////////////////////////////////////////
	// 		Methods
	///////////////////////////////////////////////////////////////
	@Override
	public String toString() {

		StringBuffer buffer = new StringBuffer();
		buffer.append("{ L4d : ").append(L4d)
				.append(", Ts = ").append(Ts)
				.append(", Isrange = ").append(IsRange)
				.append(", Start_ts = ").append(Start_Ts)
				.append(", End_ts = ").append(End_Ts)
				.append(" }");
		return buffer.toString();
	}
}
