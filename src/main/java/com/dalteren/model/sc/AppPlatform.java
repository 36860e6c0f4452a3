/*
 * Maps platform version strings to constants.
 */
package com.dalteren.model.sc;

public enum AppPlatform {

	///////////////////////////////////////////////////////////////   		
	// Fields		   
	///////////////////////////////////////////////////////////////		

	UNKNOWN("0"),
	KAIOS_1_0("1.0"),
	KAIOS_2_5("2.5");
	
    private final String value;

    /**
     * Matches the string exactly: "2.5" gives KAIOS_2_5 and "0" gives UNKNOWN. Null, or an
     * unlisted string such as "2.6", gives null, not UNKNOWN.
     */
    public static AppPlatform fromValue(String value) {

        if (value == null) {
            return null;
        }

        for (AppPlatform plat : AppPlatform.values()) {
            if (plat.getValue().equals(value)) {
                return plat;
            }
        }

        return null;
    }

    AppPlatform(String v) {
        value = v;
    }

    public String getValue() {
        return value;
    }	
}
