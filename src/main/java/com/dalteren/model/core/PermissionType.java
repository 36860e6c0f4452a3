/*
 * Maps each permission kind to a fixed integer code and back, so the kind can be stored or sent as
 * a number.
 */
package com.dalteren.model.core;

public enum PermissionType {

	PT_UNKNOWN(0),
	PT_DEFAULT(1),
	PT_OPTIONAL(2);

	private final int value;

	private PermissionType(int val){
		value = val;
	}
	public int getValue() { return value; }

	/**
	 * Scans the constants in order; a code with no match, such as 5, returns null instead of
	 * throwing.
	 */
	public static PermissionType fromValue(int val) {
		for (PermissionType t : values()) {
			if (t.getValue() == val) {
				return t;
			}
		}
		return null;
	}
}
