/*
 * Pins SplitMix64 output for seed 1 and the first two outputs for seed 1234567 to known values, so
 * a change in its mixing steps fails here.
 */
package com.dalteren.utils.prng;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SplitMix64Test {

	@Test
	void knownSequences() {
		assertEquals(-7995527694508729151L, new SplitMix64(1L).next());
		SplitMix64 x = new SplitMix64(1234567L);
		assertEquals("6457827717110365317", Long.toUnsignedString(x.next()));
		assertEquals("3203168211198807973", Long.toUnsignedString(x.next()));
	}
}
