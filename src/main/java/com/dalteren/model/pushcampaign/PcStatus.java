/*
 * Lists the lifecycle statuses along with the integer codes stored in pc_status columns.
 */
package com.dalteren.model.pushcampaign;

public enum PcStatus {

	///////////////////////////////////////////////////////////////
	//		Enum
	///////////////////////////////////////////////////////////////
	UNKNOWN(0),
	STAGING(10),
	SUBMITTED(20),
	SCHEDULED(40),
	IN_PROGRESS(50),
	FINISHED(60),
	APPROVED(70),
	FAILED(90),
	ERROR(100);

	///////////////////////////////////////////////////////////////
	//		Fields
	///////////////////////////////////////////////////////////////
	private final int value;

	///////////////////////////////////////////////////////////////
	//		Methods
	///////////////////////////////////////////////////////////////
	PcStatus(int v) {
		value = v;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Scans the constants for an equal code and never returns null. A code without a constant,
	 * such as 30 or 55, comes back as ERROR, the same result as a stored 100.
	 */
	public static PcStatus fromValue(int value) {

		for (PcStatus type : PcStatus.values()) {
			if (type.getValue() == value) {
				return type;
			}
		}

		return PcStatus.ERROR;
	}
}
