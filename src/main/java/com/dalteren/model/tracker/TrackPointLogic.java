package com.dalteren.model.tracker;

public class TrackPointLogic {
	
	/**
	 * Exact equality on every field; no tolerance is applied to coordinates or times.
	 */
	public static boolean are_equal(final TrackPoint tp1, final TrackPoint tp2)
	{
		// Comparing two different track points can be a good idea but 
		// how do we compare then ? Is there a threshold of difference
		// ? This class is here to regroup all such comparison

		if(tp1.getIndx() != tp2.getIndx())
			return false;
		
		if(tp1.getLat() != tp2.getLat())
			return false;
		
		if(tp1.getLon() != tp2.getLon())
			return false;
		
		if(tp1.getEle() != tp2.getEle())
			return false;

		if(tp1.getTime() != tp2.getTime())
			return false;
		
		return true;
	}

}
