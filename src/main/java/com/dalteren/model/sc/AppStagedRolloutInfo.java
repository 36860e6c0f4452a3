/*
 * Mapped as the Cassandra user-defined type app_staged_rollout_info, so its values live inside a
 * column of another table rather than as rows of their own. Both fields default to zero, and
 * toString prints them in quotes.
 */
package com.dalteren.model.sc;

import com.datastax.driver.mapping.annotations.UDT;

@UDT(name = "app_staged_rollout_info")
public class AppStagedRolloutInfo {

	public Double user_fraction;
	public Integer user_group_seed;

	///////////////////////////////////////////////////////////////   		
	// 		Methods		   
	///////////////////////////////////////////////////////////////
	public AppStagedRolloutInfo() {

		this.user_fraction = 0.0;
		this.user_group_seed = 0;
	}

	@Override
	public String toString() {

		StringBuilder b =  new StringBuilder();
		b.append("AppStagedRolloutInfo").append("{");
		b.append("user_fraction='").append(user_fraction).append('\'');
		b.append(", user_group_seed='").append(user_group_seed).append('\'');
		b.append('}');
		return b.toString();
	}
}
