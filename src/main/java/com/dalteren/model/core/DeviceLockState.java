/*
 * Lock states of a device, each with an integer code that fromValue converts back.
 */
package com.dalteren.model.core;

public enum DeviceLockState {
	DLS_UNKNOWN(0),
	DLS_UNLOCKED(1),
	DLS_LOCKED(2),
	;
	
    private final int value;
	DeviceLockState(int v) { this.value = v; }
    public int getValue() { return value; }
    
	/**
	 * Returns null for a code not listed, such as 3.
	 */
	public static DeviceLockState fromValue(int value) {
		DeviceLockState[] types = DeviceLockState.values();
		for (DeviceLockState type : types) {
			if (type.getValue() == value) {
				return type;
			}
		}
		return null;
	}

}
