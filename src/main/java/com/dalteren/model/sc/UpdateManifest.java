/*
 * Carries the descriptive fields of an app update, reusing Developer and AppLabel from the stored
 * model; it has no mapper annotations.
 */
package com.dalteren.model.sc;

import java.util.Map;

public class UpdateManifest {

    public String description = null;
    public Developer developer = null;
    public Map<String, String> icons = null;
    public String name = null;
    public String short_name = null;
    public String package_path = null;
    /**
     * Primitive int, so an absent size reads as 0 rather than null.
     */
    public int size = 0;
    public Map<String, AppLabel> locales = null;
    public String type;
    public String default_locale;
    public Map<String, String> bgs;
    public String theme;
    public String version;

    /**
     * Prints only description through size; type, locales, default_locale, bgs, theme and version
     * are left out.
     */
    public String toString() {
        return "UpdateManifest{" +
                "description=" + description +
                ", developer=" + developer +
                ", icons=" + icons +
                ", name=" + name +
                ", short_name=" + short_name +
                ", package_path=" + package_path +
                ", size=" + size +
                '}';
    }

}
