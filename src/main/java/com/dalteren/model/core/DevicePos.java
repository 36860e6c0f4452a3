package com.dalteren.model.core;

public class DevicePos {
    public long time = 0;
    public double lat = 0.0f; //Latitude.
    public double lon = 0.0f; //Longitude.
    public double alt = 0.0f; //Altitude.
    /**
     * -1 is the default accuracy, meaning no accuracy estimate.
     */
    public double acc = -1.0f; //Accuracy of estimated position.
}
