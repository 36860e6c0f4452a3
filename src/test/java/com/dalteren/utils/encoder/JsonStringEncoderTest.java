/*
 * Encodes a TrackPoint with JsonStringEncoder and decodes it back. It expects unknown fields to be
 * skipped, and malformed input to give null with isError() set instead of throwing.
 */
package com.dalteren.utils.encoder;

import static org.junit.jupiter.api.Assertions.*;

import com.dalteren.model.tracker.TrackPoint;

import org.junit.jupiter.api.Test;

class JsonStringEncoderTest {

	@Test
	void encodeAndDecode() {
		JsonStringEncoder enc = new JsonStringEncoder();
		TrackPoint tp = new TrackPoint();
		tp.setLat(45.5);
		String json = enc.encode(tp);
		assertTrue(json.contains("\"lat\":45.5"), json);
		// Unknown properties are ignored.
		assertEquals(45.5, enc.decode(json.replace("{", "{\"extra\":1,"), TrackPoint.class).getLat());
		assertFalse(enc.isError());
		assertNull(enc.decode("{lat", TrackPoint.class));
		assertTrue(enc.isError());
	}
}
