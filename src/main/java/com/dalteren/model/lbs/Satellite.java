package com.dalteren.model.lbs;

/**
 * Satellite contains information of a single satellite
 */
public class Satellite {

	/**
	 * Satellite ID
	 * required: true
	 * min: 1
	 * max: 255
	 */
	public byte id;


	/**
	 * Constellation Type
	 * required: true
	 */
	public ConstellationType cons;


	/**
	 * Is the satellite in Use
	 * required: false
	 */
	public boolean used;


	/**
	 * Carrier Noise ratio in db
	 * required: false
	 * unit: db
	 */
	public double cn0;


	/**
	 * Satellite azimuth
	 * required: false
	 * unit: degree
	 */
	public double azi;


	/**
	 * Satellite elevation
	 * required: false
	 * unit: degree
	 */
	public double ele;


	/**
	 * The primitives default to 0, false and 0.0, while cons stays null even though it is marked
	 * required.
	 */
	public Satellite() {}


	/**
	 * The id is a signed byte, so stored values range from -128 to 127.
	 */
	public Satellite(byte id,
                     ConstellationType cons,
                     boolean used,
                     double cn0,
                     double azi,
                     double ele) {
        this.id = id;
        this.cons = cons;
        this.used = used;
        this.cn0 = cn0;
        this.azi = azi;
        this.ele = ele;
    }


}
