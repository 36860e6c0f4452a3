package com.dalteren.model.lbs;

/**
 * WifiInfo contains single wifi AP info
 */
public class WifiInfo {

    /**
     * AP mac address
     * required: true
     */
    public String macAddress = null;

    /**
     * how long before the AP is seen
     * required: false
     * unit: second
     */
    public Integer age = null;

    /**
     * AP name
     * required: false
     */
    public String ssid = null;

    /**
     * AP channel
     * required: false
     */
    public Integer channel = null;

    /**
     * AP frequency
     * required: false
     * unit: Khz
     */
    public Integer frequency = null;

    /**
     * AP signal strength
     * required: false
     * unit: db
     */
    public Integer signalStrength = null;

    /**
     * AP signal to noise ratio
     * required: false
     * unit: db
     */
    public Integer signalToNoiseRatio = null;

    /**
     * Every field starts null, including macAddress, which is marked required, so the caller must
     * set it.
     */
    public WifiInfo() {}

    /**
     * Values are stored as given, with no checks that the channel agrees with the frequency.
     */
    public WifiInfo(String macAddress,
                    Integer age,
                    String ssid,
                    Integer channel,
                    Integer frequency,
                    Integer signalStrength,
                    Integer signalToNoiseRatio) {
        this.macAddress = macAddress;
        this.age = age;
        this.ssid = ssid;
        this.channel = channel;
        this.frequency = frequency;
        this.signalStrength = signalStrength;
        this.signalToNoiseRatio = signalToNoiseRatio;
    }

}
