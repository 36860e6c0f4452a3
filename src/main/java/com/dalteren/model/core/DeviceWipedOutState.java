/*
 * Wipe states of a device, each with an integer code that fromValue converts back.
 */
package com.dalteren.model.core;

public enum DeviceWipedOutState {
	DWOS_UNKNOWN(0),
	DWOS_NONE(1),
	DWOS_EXECUTED(2),	
	DWOS_EXECUTING(3),
	;
	
    private final int value;
	DeviceWipedOutState(int v) { this.value = v; }
    public int getValue() { return value; }
    
	/**
	 * Returns null for a code not listed, such as 4.
	 */
	public static DeviceWipedOutState fromValue(int value) {
		DeviceWipedOutState[] types = DeviceWipedOutState.values();
		for (DeviceWipedOutState type : types) {
			if (type.getValue() == value) {
				return type;
			}
		}
		return null;
	}

}
