/*
 * Checks how Kid2Guardian splits its id into kid and account parts, and how
 * OwnershipChangeRequest's is* helpers read its status string, a null status included.
 */
package com.dalteren.model.kidswatch;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class KidswatchTest {

	/** The id is the 39-character kid id, one separator, then the account id. */
	@Test
	void kid2GuardianParts() {
		String kid = "k".repeat(39);
		// With a 39-character kid the account part starts at index 40, right after the one
		// separator.
		Kid2Guardian k2g = new Kid2Guardian(kid + "_acc1", true);
		assertEquals(kid, k2g.giveMeKIdId());
		assertEquals("acc1", k2g.giveMeAccountId());
	}

	@Test
	void ownershipChangeRequestStatus() {
		OwnershipChangeRequest req = new OwnershipChangeRequest("kid1", "a1", "a2");
		assertTrue(req.isCreated());
		assertFalse(req.isAccepted());
		req.status = OwnershipChangeRequest.Statuses.ACCEPTED.toString();
		assertTrue(req.isAccepted());
		req.status = null;
		assertFalse(req.isComplete());
	}
}
