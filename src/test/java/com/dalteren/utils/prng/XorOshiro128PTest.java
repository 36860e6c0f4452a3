package com.dalteren.utils.prng;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class XorOshiro128PTest {

	/** xoroshiro128+ (a=55, b=14, c=36) from seeds 1 and 2, the seeds test_xoroshiro128p prints. */
	@Test
	void knownSequence() {
		XorOshiro128P x = new XorOshiro128P(1L, 2L);
		// The first output is the sum of the two seeds, 1 + 2 = 3, taken before the state moves.
		long[] expected = { 3L, 36029003177443331L, 78883775479546723L, -6881220610253077658L, 4242646275387589636L };
		for (long e : expected) {
			assertEquals(e, x.next());
		}
	}
}
