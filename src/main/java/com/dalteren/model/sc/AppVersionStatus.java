/*
 * Lists the lifecycle stages of an app version with the integer codes stored in
 * AppVersion.version_status; the codes leave gaps, for example 50 is unused.
 */
package com.dalteren.model.sc;

public enum AppVersionStatus {
    NEW(0),
    STAGING(10),
    SUBMITTED(20),
    SIGNING(30),
    SIGNED(40),
    TESTING(60),
    APPROVED(70),
    ROLLOUT_ONGOING(75),
    ROLLOUT_HALTED(76),
    PUBLISHED(80),
    FAILED(90),
    ERROR(100);

    private final int value;

    private AppVersionStatus(int v) {
        this.value = v;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans every constant in turn; a code with no match, such as 50, returns ERROR rather than
     * null.
     */
    static public AppVersionStatus fromValue(int value) {
        for (AppVersionStatus type : values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return ERROR;
    }
}
