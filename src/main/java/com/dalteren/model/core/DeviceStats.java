/*
 * Usage counters for a device tied to an account, with first and last use in epoch milliseconds.
 */
package com.dalteren.model.core;

public class DeviceStats {
	public String id  = null;
	public String account_id = null ;
	public long first_use  = 0;
	public long last_use = 0;
	public int usage_count = 0;

	public DeviceStats() {
		id  = null;
		account_id = null ;
		first_use = 0;
		last_use = 0;
		usage_count = 0;
	}

	/**
	 * Counts the creating use: usage_count starts at 1, and first_use equals last_use.
	 */
	public DeviceStats(String device_id, String account_id) {
		long now = System.currentTimeMillis();
		this.id  = device_id;
		this.account_id = account_id;
		this.first_use = now;
		this.last_use = now;
		this.usage_count = 1;
	}
}
