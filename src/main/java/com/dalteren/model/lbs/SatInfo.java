package com.dalteren.model.lbs;

import java.util.ArrayList;
import java.util.List;

/**
 * SatInfo contains the current satellites information and Carrier Noise ratio
 */
public class SatInfo {

	/**
	 * Ratio is the carrier noise ratio in db
	 * required: false
	 * unit: db
	 */
	public double snr = 0.0;


	/**
	 * Group of satellites information
	 * required: false
	 */
	public List<Satellite> satellites = new ArrayList<>();


	/**
	 * The satellite list starts as an empty, non-null ArrayList.
	 */
	public SatInfo() {}


	/**
	 * The given list replaces that default as is, so a null argument leaves satellites null.
	 */
	public SatInfo(double snr,
                   List<Satellite> satellites) {
        this.snr = snr;
        this.satellites = satellites;
    }


}
