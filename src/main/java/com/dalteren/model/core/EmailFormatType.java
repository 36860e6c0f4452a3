/*
 * Kinds of outgoing email: account, password reset, app review, versioned verification, inactivity
 * and push-event messages. Each has a consecutive integer code from 0 to 18.
 */
package com.dalteren.model.core;

public enum EmailFormatType {
	ET_UNKNOWN(0),
	ET_STANDARD_USER(1),
	ET_DEVELOPER_USER(2),
	ET_RESET_PASSWORD(3),
	ET_APP_REJECTED(4),
	ET_APP_APPROVED(5),
	ET_V1_0_VERIFICATION_EMAIL(6),
	ET_V1_0_VERIFICATION_CODE(7),
	ET_V1_0_VERIFICATION(8),
	ET_V1_0_RESET_PASSWORD(9),
	ET_INACTIVITY_SOFT_WARN_A(10),
	ET_INACTIVITY_SOFT_WARN_B(11),
	ET_INACTIVITY_WARNING(12),
	ET_INACTIVITY_DELETED(13),
	ET_PUSH_EVENT_SUBMITTED(14),
	ET_PUSH_EVENT_APPROVED(15),
	ET_PUSH_EVENT_REJECTED(16),
	ET_PUSH_EVENT_REMOVED(17),
	ET_PUSH_EVENT_DELIVER(18)
	;
	
    private final int value;
	EmailFormatType(int v) { this.value = v; }
    public int getValue() { return value; }
    
	/**
	 * Scans all 19 constants for an exact match. Any code outside 0 to 18, such as 19 or -1,
	 * returns null.
	 */
	public static EmailFormatType fromValue(int value) {
		EmailFormatType[] types = EmailFormatType.values();
		for (EmailFormatType type : types) {
			if (type.getValue() == value) {
				return type;
			}
		}
		return null;
	}

}
