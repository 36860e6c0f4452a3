/*
 * Pins OnePW.hash of a non-ASCII identifier and password to a fixed hex digest, so any change in
 * text encoding or derivation shows up.
 */
package com.dalteren.security.OnePW;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HexFormat;

import org.junit.jupiter.api.Test;

/** HKDF through OnePW.hash's known vector. */
class OnePWTest {

	@Test
	void hashGivesTheKnownVector() {
		assertEquals("247b675ffb4c46310bc87e26d712153abe5e1c90ef00a4784594f97ef54f2375",
				HexFormat.of().formatHex(OnePW.hash("andré@example.org", "pässwörd".toCharArray())));
	}
}
