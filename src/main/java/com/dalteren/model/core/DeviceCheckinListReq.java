/*
 * Request parameters: a device id and a look-back window in hours.
 */
package com.dalteren.model.core;

public class DeviceCheckinListReq {
	public String device_id;
	public int last_hours;
}
