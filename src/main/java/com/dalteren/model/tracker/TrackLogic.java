package com.dalteren.model.tracker;

import java.util.Iterator;

public class TrackLogic {

	/**
	 * Every subtrack is recomputed first, so stored subtrack totals are overwritten before being
	 * summed.
	 */
	public static void update(final Track t)
	{
		
		// Variable used for basic computing
		double 	tot_distance = 0,
				tot_time = 0,
				avg_speed = 0;
		
		// iterate on the subtracks, updating each and summing their totals
		SubTrack st = null;
		Iterator<SubTrack> it = t.getSubtracks().iterator();
		while(it.hasNext())
		{
			st = it.next();
			SubTrackLogic.update(st);
			tot_distance += st.getDistance();
			tot_time += st.getDuration();
		}
		// In any case, compute the average speed
		if(tot_time > 0)
		{
			// Speed is derived from the summed totals, not averaged from subtrack speeds, so
			// longer subtracks weigh more.
			avg_speed = 1000 * tot_distance / tot_time;
		}
			
		t.setDistance(tot_distance);
		t.setDuration(tot_time);
		t.setSpeed(avg_speed);
	}
	
	/**
	 * Name compareTo and id equals require non-null values on t1; subtracks must match one by one
	 * in order.
	 */
	public static boolean are_equal(final Track t1, final Track t2)
	{
		// Basic test here : two tracks are considered as equal if all their
		// fields are matching
		if(!t1.getId().equals(t2.getId()))
			return false;
		
		if(t1.getName().compareTo(t2.getName()) != 0)
			return false;
		
		if(t1.getCreated() != t2.getCreated())
			return false;
		
		if(t1.getDuration() != t2.getDuration())
			return false;
		
		if(t1.getDistance() != t2.getDistance())
			return false;
		
		if(t1.getSpeed() != t2.getSpeed())
			return false;

		// Loop on the subtracks and check if they are the same
		Iterator<SubTrack> it1 = t1.getSubtracks().iterator();
		Iterator<SubTrack> it2 = t2.getSubtracks().iterator();
		while (it1.hasNext() && it2.hasNext())
		{
			SubTrack st1 = it1.next();
			SubTrack st2 = it2.next();
			
			if(!SubTrackLogic.are_equal(st1, st2))
				return false;
		}
		// ok, now, If one has more than another, implies different
		if(it1.hasNext() || it2.hasNext())
			return false;
		
		return true;
	}
	
	
}
