/*
 * Plain bean for one position in a SubTrack: its index, latitude, longitude, elevation and time,
 * all primitives. An unset point therefore reads as 0 in every field rather than null.
 */
package com.dalteren.model.tracker;

public class TrackPoint {
	private int indx;
	private double lat;
	private double lon;
	private double ele;
	private long time;

	public int getIndx() { return indx; }
	public void setIndx(int indx) { this.indx = indx; }

	public double getLat() { return lat; }
	public void setLat(double lat) { this.lat = lat; }

	public double getLon() { return lon; }
	public void setLon(double lon) { this.lon = lon; }

	public double getEle() { return ele; }
	public void setEle(double ele) { this.ele = ele; }

	public long getTime() { return time; }
	public void setTime(long time) { this.time = time; }
}
