/*
 * Checks the account entry patterns on fixed strings. Consecutive dots break an email, and a phone
 * needs a non-zero first digit after the +. A login accepts a phone, an email or a two-character
 * name, but not one character.
 */
package com.dalteren.utils.regexp;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AccountEntryMatcherTest {

	@Test
	void entries() {
		assertTrue(AccountEntryMatcher.isEmail("john.doe@example.com"));
		assertFalse(AccountEntryMatcher.isEmail("john..doe@example.com"));
		assertTrue(AccountEntryMatcher.isPhone("+1234567"));
		assertFalse(AccountEntryMatcher.isPhone("+0123456"));
		assertTrue(AccountEntryMatcher.isLogin("+33612345678"));
		assertTrue(AccountEntryMatcher.isLogin("john.doe@example.com"));
		assertTrue(AccountEntryMatcher.isLogin("ab"));
		assertFalse(AccountEntryMatcher.isLogin("a"));
	}
}
