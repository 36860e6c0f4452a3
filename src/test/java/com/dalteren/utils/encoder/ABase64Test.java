/*
 * Checks that ABase64's raw encoder keeps byte order in string order and writes no padding.
 */
package com.dalteren.utils.encoder;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ABase64Test {

	/** Encoded keys sort like their bytes (unsigned), as the key splitter needs. */
	@Test
	void encodingKeepsTheByteOrder() {
		// Keys ascend in unsigned order; 0x80 and the 0xff keys would sort below 0x7f in signed
		// order.
		byte[][] keys = { { 0, 0, 0 }, { 0, 0, 1 }, { 0, 0x7f, 0 }, { 0, (byte) 0x80, 0 }, { 1, 0, 0 },
				{ (byte) 0xff, (byte) 0xff, (byte) 0xfe }, { (byte) 0xff, (byte) 0xff, (byte) 0xff } };
		String previous = null;
		for (byte[] key : keys) {
			String s = new String(ABase64.getRawEncoder().encode(key));
			assertEquals(4, s.length());
			if (previous != null) {
				assertTrue(previous.compareTo(s) < 0, previous + " !< " + s + " for " + Arrays.toString(key));
			}
			previous = s;
		}
		// 20 bytes are 160 bits, which at 6 bits a character is 26.7, rounded up to 27 with no
		// padding.
		assertEquals(27, ABase64.getRawEncoder().encode(new byte[20]).length);
	}
}
