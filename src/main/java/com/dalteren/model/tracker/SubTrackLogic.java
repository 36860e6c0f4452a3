package com.dalteren.model.tracker;

import java.util.Iterator;

public class SubTrackLogic {

	public static void update(final SubTrack st)
	{
		
		// Variable used for basic computing
		double 	tot_distance = 0,
				tot_time = 0,
				avg_speed = 0;
		
		// iterate on the trackpoints to accumulate the movement
		TrackPoint tp = null, prev_tp = null;
		// Points are taken in iteration order, so that order must be chronological for distances
		// and times to mean anything.
		Iterator<TrackPoint> it = st.getTrackpoints().iterator();
		boolean first_trackpoint = true;
		// A fresh EarthGeo per call, so totals never leak between subtracks.
		EarthGeo earth_geo = new EarthGeo();
		while(it.hasNext())
		{
			// OK, get the trackpoint
			tp = it.next();
			
			// if first trackpoint, skip with setting
			// it to previous trackpoint, otherwise get the
			// movement information
			if(first_trackpoint)
			{
				first_trackpoint = false;
				prev_tp = tp;
				continue;
			}
			else
			{
				// Each step measures from the previous point; with zero or one point nothing is
				// accumulated and all totals stay 0.
				earth_geo.inc_move(prev_tp, tp);
				prev_tp = tp;
			}
		}
		// after loop, get the data accumulated into the Geo Object
		tot_time = earth_geo.get_acc_time();
		tot_distance = earth_geo.get_acc_distance();
		
		// In any case, compute the average speed
		if(tot_time > 0)
		{
			// The factor 1000 is applied to distance over time; with a total time of 0 or less the
			// speed stays 0 instead of dividing by zero.
			avg_speed = 1000 * tot_distance / tot_time;
		}
			
		st.setDistance(tot_distance);
		st.setDuration(tot_time);
		st.setSpeed(avg_speed);
		
	}
	
	/**
	 * Doubles are compared with != so any rounding difference makes two subtracks unequal;
	 * trackpoint lists must match in length and order.
	 */
	public static boolean are_equal(final SubTrack st1, final SubTrack st2)
	{
		// Basic test here : two records are considered equals if all 
		// data is equal == no difference between them
		if(st1.getCreated() != st2.getCreated())
			return false;
		
		if(st1.getIndx() != st2.getIndx())
			return false;
		
		if(st1.getDuration() != st2.getDuration())
			return false;
		
		if(st1.getDistance() != st2.getDistance())
			return false;
		
		if(st1.getSpeed() != st2.getSpeed())
			return false;
		
		// Loop on the tracks points and check if they are equals
		Iterator<TrackPoint> it1 = st1.getTrackpoints().iterator();
		Iterator<TrackPoint> it2 = st2.getTrackpoints().iterator();
		while (it1.hasNext() && it2.hasNext())
		{
			TrackPoint tp1 = it1.next();
			TrackPoint tp2 = it2.next();
			if(!TrackPointLogic.are_equal(tp1, tp2))
			{
				return false;
			}
		}
		// ok, now, If one has more than another, implies different
		if(it1.hasNext() || it2.hasNext())
			return false;
		
		return true;
	}
}
