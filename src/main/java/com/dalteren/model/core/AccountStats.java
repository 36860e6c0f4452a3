/*
 * Holds per-account timestamps and login and API counters. The no-argument constructor leaves id
 * null and every number at zero. The id constructor stamps creation_time and modification_time
 * with one current time in epoch milliseconds.
 */
package com.dalteren.model.core;

/**
 * 
 * @desc Simple Bean providing Account Stats 
 */
public class AccountStats {
    public String id = null;
    public long creation_time = 0;
    public long modification_time = 0;
    public long last_login_time = 0;
    public long last_login_attempt_time = 0;
    public int login_ok_counter = 0;
    public int login_ko_counter = 0;
    public long api_call_counter = 0;

    public AccountStats() {
    	
    }
    
    public AccountStats(String account_id) {
        this.id = account_id;
        // Copying this single reading keeps modification_time exactly equal to creation_time on a
        // new record.
        this.creation_time = System.currentTimeMillis();
        this.modification_time = this.creation_time;
        this.last_login_attempt_time = 0;
        this.last_login_time = 0;
        this.login_ok_counter = 0;
        this.login_ko_counter = 0;
        this.api_call_counter = 0;
    }

	@Override
	public String toString() {
		return "AccountStats{" +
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
