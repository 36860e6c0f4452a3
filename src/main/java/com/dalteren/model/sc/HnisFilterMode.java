/*
 * Names the hnis filtering modes, each tied to an Integer code from 0 to 3; fromValue turns a code
 * back into its constant.
 */
package com.dalteren.model.sc;

public enum HnisFilterMode {
    HNIS_FILTERING_MODE_UNKNOWN(0),
    HNIS_FILTERING_MODE_ALL(1),
    HNIS_FILTERING_MODE_BLACKLIST(2),
    HNIS_FILTERING_MODE_WHITELIST(3);

    private final Integer value;

    private HnisFilterMode(Integer v) {
        this.value = v;
    }

    public Integer getValue() {
        return value;
    }

    /**
     * Compares with equals because the codes are Integer objects; a null argument or a code
     * outside 0 to 3, such as 4, gives null, so callers must handle null.
     */
    static public HnisFilterMode fromValue(Integer value) {
        if (value == null) {
            return null;
        }
        for (HnisFilterMode hnisFilterMode : values()) {
            if (hnisFilterMode.getValue().equals(value)) {
                return hnisFilterMode;
            }
        }
        return null;
    }
}
