/*
 * Round-trips a repetitive text through the Flate, GZip and Zip compressors. Only Flate is checked
 * for an actual size gain. GZip and Zip are expected to return null, not throw, when given bytes
 * they did not produce.
 */
package com.dalteren.utils.compressor;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class CompressorTest {

	private static final byte[] DATA = "blahblahblah?? blahblahblah?? blahblahblah??".getBytes(StandardCharsets.UTF_8);

	@Test
	void flateRoundTrip() {
		byte[] c = FlateCompressor.compress(DATA);
		assertTrue(c.length < DATA.length);
		assertArrayEquals(DATA, FlateCompressor.decompress(c));
	}

	@Test
	void gzipRoundTrip() {
		assertArrayEquals(DATA, GZipCompressor.decompress(GZipCompressor.compress(DATA)));
		assertNull(GZipCompressor.decompress(DATA));
	}

	@Test
	void zipRoundTrip() {
		assertArrayEquals(DATA, ZipCompressor.decompress(ZipCompressor.compress(DATA)));
		assertNull(ZipCompressor.decompress(DATA));
	}
}
