/*
 * Lists the two artifact kinds and the string code of each.
 */
package com.dalteren.model.pushcampaign;

public enum PcArtifactType {

	///////////////////////////////////////////////////////////////
	//		Enum
	///////////////////////////////////////////////////////////////
	IMAGE("IMAGE"),
	SOUND("SOUND");

	///////////////////////////////////////////////////////////////
	//		Fields
	///////////////////////////////////////////////////////////////
	private final String value;

	///////////////////////////////////////////////////////////////
	//		Methods
	///////////////////////////////////////////////////////////////
	PcArtifactType(String v) {
		value = v;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Compares the code exactly, case-sensitive, against each constant. Null, or an unmatched
	 * string such as "image", gives null rather than an exception.
	 */
	public static PcArtifactType fromValue(String value) {

		if (value == null) {
			return null;
		}

		for (PcArtifactType artType : PcArtifactType.values()) {
			if (artType.getValue().equals(value)) {
				return artType;
			}
		}

		return null;
	}
}
