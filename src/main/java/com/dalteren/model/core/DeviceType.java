/*
 * Device categories, each with an integer code. Real categories sit at multiples of 1000, and the
 * test device has its own code.
 */
package com.dalteren.model.core;

public enum DeviceType {
	DT_UNKNOWN(0),
	DT_FEATURE_PHONE(1000),
	DT_SMART_PHONE(2000),
	DT_TABLET(3000),
	DT_SMART_WATCH(4000),
	DT_WRIST_BAND(5000),
	DT_TEST_DEVICE(999999)	
	;
	
    private final int value;
	DeviceType(int v) { this.value = v; }
    public int getValue() { return value; }
    
	/**
	 * Only exact codes match, so 1500 or 2001 returns null rather than a nearby category.
	 */
	public static DeviceType fromValue(int value) {
		DeviceType[] types = DeviceType.values();
		for (DeviceType type : types) {
			if (type.getValue() == value) {
				return type;
			}
		}
		return null;
	}

}
