/*
 * Ring states of a device, each with an integer code that fromValue converts back.
 */
package com.dalteren.model.core;

public enum DeviceRingState {
	DRS_UNKNOWN(0),
	DRS_IDLE(1),
	DRS_RINGING(2),
	;
	
    private final int value;
	DeviceRingState(int v) { this.value = v; }
    public int getValue() { return value; }
    
	/**
	 * Returns null for a code not listed, such as 9.
	 */
	public static DeviceRingState fromValue(int value) {
		DeviceRingState[] types = DeviceRingState.values();
		for (DeviceRingState type : types) {
			if (type.getValue() == value) {
				return type;
			}
		}
		return null;
	}

}
