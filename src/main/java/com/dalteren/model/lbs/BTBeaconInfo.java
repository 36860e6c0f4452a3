package com.dalteren.model.lbs;

/**
 * BTBeaconInfo contains bluetooth AP info
 */
public class BTBeaconInfo {

    /**
     * AP mac address
     */
    public String macAddress = null;

    /**
     * how long before the AP is seen
     * required: false
     * unit: second
     */
    public Integer age = null;

    /**
     * AP signal strength
     * required: false
     * unit: db
     */
    public Integer signalStrength = null;

    /**
     * AP name
     * required: false
     */
    public String name = null;

    /**
     * Every field stays null, so readers must handle an entirely empty beacon.
     */
    public BTBeaconInfo() {}

    /**
     * No validation is done, and a null age, strength or name is kept as given.
     */
    public BTBeaconInfo(String macAddress,
                        Integer age,
                        Integer signalStrength,
                        String name) {
        this.macAddress = macAddress;
        this.age = age;
        this.signalStrength = signalStrength;
        this.name = name;
    }

}
