/*
 * Names the kinds of uploaded artifact; each constant's string value equals its own name.
 */
package com.dalteren.model.sc;

public enum FileUploadType {
    ICON_IMAGE("ICON_IMAGE"),
    BG_IMAGE("BG_IMAGE"),
    SCREENSHOT_IMAGE("SCREENSHOT_IMAGE"),
    APP_ZIP_FILE("APP_ZIP_FILE")
    ;

    private final String value;

    private FileUploadType(String v) {
        this.value = v;
    }

    public String getValue() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive, so 'icon_image' or null return null instead of a
     * constant, where Enum.valueOf would throw.
     */
    static public FileUploadType fromValue(String value) {
        if (value == null) {
            return null;
        }
        for (FileUploadType fileUploadType : values()) {
            if (fileUploadType.getValue().equals(value)) {
                return fileUploadType;
            }
        }
        return null;
    }
}
