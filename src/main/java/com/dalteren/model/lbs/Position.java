package com.dalteren.model.lbs;

/**
 * Position contains the calculation and estimation of the
 * user location
 */
public class Position {

	/**
	 * Longitude is the geographic coordinate, specified in this field
	 * in decimal degrees.
	 * max: 180
	 * min: -180
	 * unit: degree
	 */
	public double lon = 0.0;


	/**
	 * Latitude is the geographic coordinate, specified in this field
	 * in decimal degrees.
	 * max: 90
	 * min: -90
	 * unit: degree
	 */
	public double lat = 0.0;


	/**
	 * The UTC epoch time at which the fix was achieved, measured in seconds
	 * since January 1, 1970.
	 * max: 2^64 - 1
	 * min: 0
	 * unit: second
	 */
	public long time = 0;


	/**
	 * Accuracy is the estimated standard deviation of both latitude and
	 * longitude, whichever is greater, in meters.
	 * max: 2^32 - 1
	 * min: 0
	 * unit: meter
	 */
	public double acc = 0.0;


	/**
	 * Elevation is the altitude of the fixed point, expressed in meters above
	 * the WGS84 ellipsoid.
	 * max: 2^32 - 1
	 * min: 0
	 * unit: meter
	 */
	public double ele = 0.0;


	/**
	 * Elevation Accuracy is an estimate for the standard deviation of the
	 * elevation value, in meters.
	 * max: 2^32 - 1
	 * min: 0
	 * unit: meter
	 */
	public double eleAcc = 0.0;


	/**
	 * Speed is the speed of the fixed point, expressed in kilometers per
	 * hour.
	 * max: 2^32 - 1
	 * min: 0
	 * unit: km/h
	 */
	public double speed = 0.0;


	/**
	 * Bearing is the direction in which the device is travelling when this
	 * location was reported. This is intended to be the direction of primary
	 * device orientation, which will not necessarily be the same as the device
	 * velocity. The bearing is defined as degrees clockwise from true north.
	 * max: 2^32 - 1
	 * min: 0
	 * unit: degree
	 */
	public double bearing = 0.0;


	/**
	 * Pressure is the barometric pressure at the measured location, in kPa.
	 * max: 2^32 - 1
	 * min: 0
	 * unit: kPa
	 */
	public double pressure = 0.0;


	/**
	 * All fields start at 0.0, which is a real coordinate, so a default Position cannot be told
	 * apart from a genuine fix there.
	 */
	public Position() {}


	/**
	 * Values are stored without range checks, so the documented min and max limits are not
	 * enforced here.
	 */
	public Position(double lon,
                    double lat,
                    long time,
                    double acc,
                    double ele,
                    double eleAcc,
                    double speed,
                    double bearing,
                    double pressure) {
        this.lon = lon;
        this.lat = lat;
        this.time = time;
        this.acc = acc;
        this.ele = ele;
        this.eleAcc = eleAcc;
        this.speed = speed;
        this.bearing = bearing;
        this.pressure = pressure;
    }
}
