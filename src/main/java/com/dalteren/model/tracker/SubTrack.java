/*
 * Plain bean for one part of a Track: its index, creation time, totals and TrackPoint list. The
 * numbers start at 0 and the list at null. The setter keeps the caller's list itself, so later
 * changes to that list show through getTrackpoints. Nothing here derives speed from distance and
 * duration.
 */
package com.dalteren.model.tracker;

import java.util.List;

public class SubTrack {
	private int indx;
	private long created;
	private double duration;
	private double distance;
	private double speed;
	private List<TrackPoint> trackpoints;

	public int getIndx() { return indx; }
	public void setIndx(int indx) { this.indx = indx; }

	public long getCreated() { return created; }
	public void setCreated(long created) { this.created = created; }

	public double getDuration() { return duration; }
	public void setDuration(double duration) { this.duration = duration; }

	public double getDistance() { return distance; }
	public void setDistance(double distance) { this.distance = distance; }

	public double getSpeed() { return speed; }
	public void setSpeed(double speed) { this.speed = speed; }

	public List<TrackPoint> getTrackpoints() { return trackpoints; }
	public void setTrackpoints(List<TrackPoint> trackpoints) { this.trackpoints = trackpoints; }
}
