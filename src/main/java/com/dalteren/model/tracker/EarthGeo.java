package com.dalteren.model.tracker;

/**
 * Accumulates distance, time and elevation over a sequence of track points; call reset() before
 * reusing an instance for a new sequence.
 */
public class EarthGeo {
	private static final double EARTH_AVG_RADIUS = 6.3674447E06;
	private double  _inc_distance,
					_inc_time,
					_inc_elevation,
					_inc_slope,
					_acc_distance,
					_acc_time,
					_acc_abs_elevation,
					_acc_rel_elevation;
	
	public EarthGeo()
	{
		this.reset();
	}
	
	
	public void inc_move(final TrackPoint prev_tp, final TrackPoint tp)
	{
		// perform the incremental computation based on the simplest
		// pytagorean theorem, planar hypothesis distance in the Euclidian
		// plane.  Hopefully the position are so close that the accumulation
		// of errors introduced by this simplicity is compensated with
		// the definite advantage of computing performance.
		double lat1 = 	prev_tp.getLat();
		double lat2 = 	tp.getLat();
		double lon1 =	prev_tp.getLon();
		double lon2 = 	tp.getLon();
		double ele1 = 	prev_tp.getEle();
		double ele2 = 	tp.getEle();
		
		// Degrees are converted to metres of arc: 0.001 degree gives 0.001/360*2*pi*6367444.7,
		// about 111.1 m. Longitude is further scaled by the cosine of the mean latitude.
		double inc_lat = (lat2 - lat1) / 360 * 2 * Math.PI * EARTH_AVG_RADIUS; 
		double inc_lon = (lon2 - lon1) / 360 * 2 * Math.PI * EARTH_AVG_RADIUS * Math.cos(Math.toRadians((lat1 + lat2) / 2));
		double inc_ele = ele2 - ele1;
		// Elevation difference is included, so the distance is a 3D straight line between the two
		// points.
		_inc_distance = Math.sqrt((inc_lat * inc_lat) +
								   (inc_lon * inc_lon) +
								   (inc_ele * inc_ele));
		_inc_time = tp.getTime() - prev_tp.getTime();
		_inc_elevation = ele2 - ele1;
		// Below 0.1 of a distance unit the slope is forced to 0, so identical or near-identical
		// points never divide by zero or blow up the ratio.
		if(_inc_distance > 0.1)
		{
			_inc_slope = _inc_elevation / _inc_distance; 
		}
		else
		{
			_inc_slope = 0;
		}
		_acc_distance += _inc_distance;
		_acc_time += _inc_time;
		_acc_rel_elevation += _inc_elevation;
		// Absolute elevation sums climbs and descents alike; relative elevation lets them cancel
		// out.
		_acc_abs_elevation += Math.abs(_inc_elevation);
	}
	
	public static double getEarthAvgRadius() {
		return EARTH_AVG_RADIUS;
	}

	public double get_inc_distance() {
		return _inc_distance;
	}

	public double get_inc_time() {
		return _inc_time;
	}

	public double get_inc_elevation() {
		return _inc_elevation;
	}

	public double get_inc_slope() {
		return _inc_slope;
	}

	public double get_acc_distance() {
		return _acc_distance;
	}

	public double get_acc_time() {
		return _acc_time;
	}

	public double get_acc_abs_elevation() {
		return _acc_abs_elevation;
	}

	public double get_rel_elevation() {
		return _acc_rel_elevation;
	}
	
	public void reset()
	{
		_inc_distance = 0;
		_inc_time = 0;
		_inc_elevation = 0;
		_inc_slope = 0;
		_acc_distance = 0;
		_acc_time = 0;
		_acc_abs_elevation = 0;
		_acc_rel_elevation = 0;
	}
	

}
