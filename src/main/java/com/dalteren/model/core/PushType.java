/*
 * Integer codes for push kinds spaced in steps of a thousand. The numbers differ from
 * PushSystemType even where the constant names match.
 */
package com.dalteren.model.core;

public enum PushType {

	PST_UNKNOWN(0),
	PST_KAIOS_SIMPLE(1000),
	PST_NATIVE_XMPP(2000),
	PST_GOOGLE(3000),
	PST_APPLE(4000),
	PST_KAIOS_W3C(5000);

	private final int value;

	private PushType(int val){
		value = val;
	}
	public int getValue() { return value; }

	/**
	 * A code between steps, such as 1500, matches no constant and yields null.
	 */
	public static PushType fromValue(int val) {
		for (PushType t : values()) {
			if (t.getValue() == val) {
				return t;
			}
		}
		return null;
	}
}
