/*
 * RadioType.fromValue maps the text "lte" to CLT_LTE and answers null for unknown text.
 */
package com.dalteren.model.lbs;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RadioTypeTest {

	@Test
	void fromTextValue() {
		assertEquals(RadioType.CLT_LTE, RadioType.fromValue("lte"));
		assertNull(RadioType.fromValue("5g"));
	}
}
