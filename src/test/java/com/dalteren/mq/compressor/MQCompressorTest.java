/*
 * Compresses repetitive text with the lz4 and flate compressors from MQCompressorFactory, checks
 * that each output is shorter and decompresses back when given the original length, and that flate
 * returns null when told one byte less.
 */
package com.dalteren.mq.compressor;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MQCompressorTest {

	@Test
	void lz4AndFlateRoundTrip() {
		byte[] data = "0123456789 compress me ".repeat(100).getBytes();
		for (String name : new String[] { "lz4", "flate" }) {
			IMQCompressor compressor = MQCompressorFactory.get(name);
			byte[] packed = compressor.compress(data);
			assertTrue(packed.length < data.length, name);
			assertArrayEquals(data, compressor.decompress(packed, data.length), name);
		}
		// flate refuses output longer than the length it is told
		IMQCompressor flate = MQCompressorFactory.get("flate");
		assertNull(flate.decompress(flate.compress(data), data.length - 1));
	}
}
