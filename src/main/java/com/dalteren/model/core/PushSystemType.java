/*
 * Integer codes for push systems, grouped with gaps (1 and 2, then 100 and 200); fromValue maps a
 * code back to its constant.
 */
package com.dalteren.model.core;

public enum PushSystemType {

	PST_UNKNOWN(0),
	PST_NATIVE_MOZILLA(1),
	PST_NATIVE_XMPP(2),
	PST_GOOGLE(100),
	PST_APPLE(200);

	private final int value;

	private PushSystemType(int val){
		value = val;
	}
	public int getValue() { return value; }

	/**
	 * Any code not listed, for example 3, gives null.
	 */
	public static PushSystemType fromValue(int val) {
		for (PushSystemType t : values()) {
			if (t.getValue() == val) {
				return t;
			}
		}
		return null;
	}
}
