/*
 * Groups a device with its usage stats under an id.
 */
package com.dalteren.model.core;

public class DeviceRecord {
    public String id;
	public Device device = null ;
    public DeviceStats device_stats = null ;

    /**
     * The id field is not part of this text form.
     */
    public String toString() {
        return "DeviceRecord{" +
                "device=" + device +
                ", device_stats=" + device_stats +
                '}';
    }

}
