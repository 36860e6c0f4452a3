/*
 * Plain bean for a whole track: its id, name, creation time, totals and SubTrack list. The strings
 * and the list start null, and the numbers start at 0. Each value is stored exactly as set, and
 * nothing recomputes the totals from the subtracks, so they agree only if callers set them so.
 */
package com.dalteren.model.tracker;

import java.util.List;

public class Track {
	private String id;
	private String name;
	private long created;
	private double duration;
	private double distance;
	private double speed;
	private List<SubTrack> subtracks;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }

	public long getCreated() { return created; }
	public void setCreated(long created) { this.created = created; }

	public double getDuration() { return duration; }
	public void setDuration(double duration) { this.duration = duration; }

	public double getDistance() { return distance; }
	public void setDistance(double distance) { this.distance = distance; }

	public double getSpeed() { return speed; }
	public void setSpeed(double speed) { this.speed = speed; }

	public List<SubTrack> getSubtracks() { return subtracks; }
	public void setSubtracks(List<SubTrack> subtracks) { this.subtracks = subtracks; }
}
