package com.dalteren.model.kidswatch;

/**
 * One named watch setting, as carried by WatchConfiguration.
 */
public class Configuration {
    /**
     * No defaults, so both start null until assigned.
     */
    public String name;
    public String value;
}
