/*
 * One status sample of a device, taken at the given time.
 */
package com.dalteren.model.core;

public class DeviceStatus {
	public long time  = 0;
	public int battery = 0;
	public int uptime = 0;
	public int memory = 0;
	public int storage = 0;
}
