/*
 * Per-developer timestamps in epoch milliseconds, along with login and API-call counters. There
 * are two ways to build it: empty, or stamped with the current time for a given developer id.
 */
package com.dalteren.model.core;

public class DeveloperStats {
	public String id  = null;
	public long creation_time = 0;
	public long modification_time = 0;
	public long last_login_time = 0;
	public long last_login_attempt_time = 0;
	public int login_ok_counter = 0 ;
	public int login_ko_counter = 0;
	public long api_call_counter = 0;

	/**
	 * Reassigns the same values the field initializers already give, so an empty instance has null
	 * id and all numbers zero.
	 */
	public DeveloperStats() {
		id  = null;
		creation_time = 0;
		modification_time = 0;
		last_login_attempt_time = 0;
		last_login_time = 0 ;
		login_ok_counter = 0 ;
		login_ko_counter = 0 ;
		api_call_counter = 0 ;
	}

	/**
	 * Creation and modification share one clock reading, so both equal the same now. Both login
	 * times and all counters start at zero.
	 */
	public DeveloperStats(String developer_id) {
		long now = System.currentTimeMillis();
		this.id  = developer_id;
		this.creation_time = now;
		this.modification_time =  now;
		this.last_login_attempt_time = 0 ;
		this.last_login_time = 0 ;
		this.login_ok_counter = 0 ;
		this.login_ko_counter = 0 ;
		this.api_call_counter = 0 ;
	}

	public String toString() {
		return "DeveloperStats{" +
				"id='" + id + '\'' +
				", creation_time=" + creation_time +
				", modification_time=" + modification_time +
				", last_login_time=" + last_login_time +
				", last_login_attempt_time=" + last_login_attempt_time +
				", login_ok_counter=" + login_ok_counter +
				", login_ko_counter=" + login_ko_counter +
				", api_call_counter=" + api_call_counter +
				'}';
	}
}
