/*
 * Builds tracks from points at a fixed longitude and checks the distance, duration and speed that
 * TrackLogic and SubTrackLogic compute, including a one-point subtrack and an east-west step whose
 * length shrinks with latitude.
 */
package com.dalteren.model.tracker;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class TrackLogicTest {

	/**
	 * Each point sits at longitude 5.0, so distance comes from latitude alone unless a caller
	 * changes it.
	 */
	static TrackPoint point(double lat, long time) {
		TrackPoint tp = new TrackPoint();
		tp.setLat(lat);
		tp.setLon(5.0);
		tp.setTime(time);
		return tp;
	}

	static SubTrack subtrack(TrackPoint... points) {
		SubTrack st = new SubTrack();
		st.setTrackpoints(List.of(points));
		return st;
	}

	/** 0.001 degree of latitude is 111.1329 m; 10 s gives 11.11329 (distance * 1000 / ms). */
	@Test
	void updateFromPoints() {
		Track t = new Track();
		SubTrack moved = subtrack(point(45.0, 0), point(45.0005, 4000), point(45.001, 10000));
		SubTrack still = subtrack(point(46.0, 20000));
		t.setSubtracks(List.of(moved, still));
		TrackLogic.update(t);
		assertEquals(111.1329, moved.getDistance(), 0.0001);
		assertEquals(0, still.getDistance());
		assertEquals(111.1329, t.getDistance(), 0.0001);
		// The one-point subtrack at 20000 ms does not stretch the duration to 20000.
		assertEquals(10000, t.getDuration());
		assertEquals(11.11329, t.getSpeed(), 0.00001);
	}

	/** At 60 degrees of latitude, 0.002 degree of longitude is half of 222.2658 m. */
	@Test
	void eastWestAtLatitude() {
		TrackPoint east = point(60.0, 10000);
		east.setLon(5.002);
		SubTrack st = subtrack(point(60.0, 0), east);
		SubTrackLogic.update(st);
		assertEquals(111.1329, st.getDistance(), 0.0001);
	}
}
