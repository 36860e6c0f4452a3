/*
 * Lists satellite constellations, each with a fixed integer code, and maps a code back to its
 * constant.
 */
package com.dalteren.model.lbs;

public enum ConstellationType {
	CT_UNKNOWN(0),
	CT_GPS(1),
	CT_SBAS(2),
	CT_GLONASS(3),
	CT_QZSS(4),
	CT_BEIDU(5),
	CT_GALILEO(6);

	private final int value;
	private ConstellationType(int v) {
		value = v;
	}
	public int getValue() {
		return value;
	}
        /**
         * Scans constants in declaration order; an unmatched code such as 7 returns null rather
         * than throwing, so callers must check.
         */
        public static ConstellationType fromValue(int value) {
            for (ConstellationType type : ConstellationType.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return null;
        }
}
