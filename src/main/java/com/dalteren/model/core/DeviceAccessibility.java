/*
 * Reachability states of a device, each with a stable integer code that can be converted back.
 */
package com.dalteren.model.core;

public enum DeviceAccessibility {
	DS_UNKNOWN(0),
	DS_OFFLINE(1),
	DS_ONLINE(2),
	;
	
    private final int value;
	DeviceAccessibility(int v) { this.value = v; }
    public int getValue() { return value; }
    
	/**
	 * Exact-match scan; an unknown code such as 5 returns null, not DS_UNKNOWN.
	 */
	public static DeviceAccessibility fromValue(int value) {
		DeviceAccessibility[] types = DeviceAccessibility.values();
		for (DeviceAccessibility type : types) {
			if (type.getValue() == value) {
				return type;
			}
		}
		return null;
	}

}
