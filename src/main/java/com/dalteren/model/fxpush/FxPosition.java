/*
 * One position sample: Latitude, Longitude, Altitude and Accuracy as doubles, plus a long Time.
 */
package com.dalteren.model.fxpush;

public class FxPosition {
    public double Latitude;
    public double Longitude;
    public double Altitude;
    public double Accuracy;
    public long Time;


    public FxPosition() {
    }
}
