/*
 * Maps to the Cassandra user-defined type app_label through the driver's mapping annotation; all
 * three texts start null.
 */
package com.dalteren.model.sc;

import com.datastax.driver.mapping.annotations.UDT;

/**
 * Localised texts of an app, keyed by locale in App/AppVersion/UpdateManifest.locales.
 */
@UDT(
        name = "app_label"
)
public class AppLabel {
    public String name = null;
    public String subtitle = null;
    public String description = null;

    @Override
    public String toString() {
        // A null field prints as quoted text, for example { name='null', subtitle='null',
        // description='null'}.
        return "{" +
                " name='" + name + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
