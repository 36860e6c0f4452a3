/*
 * Pairs a device status snapshot with a position sample under one id.
 */
package com.dalteren.model.core;

public class DeviceCheckin {
	public String id  = null;

    public DeviceStatus device_status = null;
	public DevicePos device_pos = null;

	public String getId() {
		return id;
	}
}
