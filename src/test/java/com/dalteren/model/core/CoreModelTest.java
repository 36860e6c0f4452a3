package com.dalteren.model.core;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CoreModelTest {

	/**
	 * Fields already set win; null ones come from ref; a missing pending is taken from ref. A contact
	 * taken from ref keeps its confirmed flag, and developer status comes from ref.
	 */
	@Test
	void accountMerge() {
		// Only email is set on a, so every other field can come from ref.
		Account a = new Account();
		a.email = "a@example.org";
		Account ref = new Account();
		ref.id = "id1";
		ref.email = "ref@example.org";
		ref.yob = 1990;
		ref.email_is_valid = true;
		ref.mobile_phone = "+33612345678";
		ref.mobile_phone_is_valid = true;
		ref.is_developer = true;
		ref.pending = new AccountPendingInfo();
		a.merge(ref);
		assertEquals("id1", a.id);
		assertEquals("a@example.org", a.email);
		assertEquals(1990, a.yob);
		// a keeps its own e-mail, so ref's valid flag, which belongs to ref's e-mail, is not
		// taken.
		assertFalse(a.email_is_valid);
		assertTrue(a.isMobilePhoneValid());
		assertTrue(a.is_developer);
		// The pending object itself is taken from ref, not a copy.
		assertSame(ref.pending, a.pending);
	}

	/** An unconfirmed e-mail moves to pending with its password; a confirmed phone stays. */
	@Test
	void accountConvertTo0_127Format() {
		Account a = new Account();
		a.email = "a@example.org";
		a.password = new byte[] { 1 };
		a.mobile_phone = "+33612345678";
		a.mobile_phone_is_valid = true;
		a.convertTo0_127Format();
		assertNull(a.email);
		assertNull(a.password);
		assertEquals("a@example.org", a.pending.email);
		assertArrayEquals(new byte[] { 1 }, a.pending.password);
		assertEquals("+33612345678", a.mobile_phone);
		// A confirmed phone is not moved to pending.
		assertNull(a.pending.mobile_phone);
	}

	@Test
	void accountClearPassword() {
		Account a = new Account();
		a.password = new byte[] { 1 };
		a.salt = new byte[] { 2 };
		a.pending = new AccountPendingInfo();
		a.pending.password = new byte[] { 3 };
		a.pending.password_date = 5L;
		// Besides the password, this clears salt and the pending password, and sets password_date
		// back to 0.
		a.clearPassword();
		assertFalse(a.hasPassword());
		assertNull(a.salt);
		assertNull(a.pending.password);
		assertEquals(0L, a.pending.password_date);
	}

	/** Hashes and salts are not written out, only whether they are set. */
	@Test
	void accountToStringHidesCredentials() {
		Account a = new Account();
		a.password = new byte[] { 11, 12 };
		a.salt = new byte[] { 13 };
		String s = a.toString();
		assertFalse(s.contains("11, 12") || s.contains("13"), s);
		// An unset credential prints as null and a set one as ***.
		assertTrue(s.contains("password=***") && s.contains("salt_phone=null"), s);
	}

	@Test
	void jwtFromString() {
		JWT jwt = JWT.fromString("{\"uid\":\"u1\",\"pid\":\"p1\",\"scp\":\"partner\"}");
		assertEquals("u1", jwt.uid());
		assertEquals("p1", jwt.pid());
		assertEquals(DataPermissionType.DPT_PARTNER, jwt.dpt());
		assertEquals("'aid'=>'null', 'uid'=>'u1'", JWT.fromString("{\"uid\":\"u1\",\"aid\":null}").toString());
		assertNull(JWT.fromString("not json"));
		assertNull(JWT.fromString(""));
	}

	@Test
	void languageAndCountry() {
		assertTrue(Language.exists("fr"));
		assertFalse(Language.exists("xx"));
		assertTrue(Language.formatok("en-US"));
		assertFalse(Language.formatok("en-us"));
		assertTrue(Country.exists("fr"));
		assertFalse(Country.exists("ZZ"));
	}
}
