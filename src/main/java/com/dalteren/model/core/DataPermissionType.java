/*
 * Permission levels, each tied to a fixed integer code that can be turned back into its constant.
 */
package com.dalteren.model.core;

public enum DataPermissionType {
	DPT_UNKNOWN(0),
	DPT_USER(1),
	DPT_PARTNER(2),
	DPT_ROOT(3),
	;
	
    private final int value;
	DataPermissionType(int v) { this.value = v; }
    public int getValue() { return value; }
    
	/**
	 * Linear scan over the constants for an exact code match; a code with no match, such as 7,
	 * gives null rather than DPT_UNKNOWN.
	 */
	public static DataPermissionType fromValue(int value) {
		DataPermissionType[] types = DataPermissionType.values();
		for (DataPermissionType type : types) {
			if (type.getValue() == value) {
				return type;
			}
		}
		return null;
	}

}
