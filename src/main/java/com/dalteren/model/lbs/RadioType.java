/*
 * Lists cell radio kinds with lowercase string names and maps a name back to its constant.
 */
package com.dalteren.model.lbs;

public enum RadioType {
	CLT_UNKNOWN("unknown"),
	CLT_GSM("gsm"),
	CLT_WCDMA("wcdma"),
	CLT_LTE("lte");

	private final String value;
	private RadioType(String v) {
		value = v;
	}
	public String getValue() {
		return value;
	}

	public static RadioType fromValue(String value) {
		for (RadioType type : RadioType.values()) {
			// Match is exact and case-sensitive: "lte" gives CLT_LTE, but "LTE" or null gives
			// null.
			if (type.getValue() .equals(value)) {
				return type;
			}
		}
		return null;
	}
}
