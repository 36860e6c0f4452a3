/*
 * Runs both IKeySplitter implementations with the same arguments and compares each pair of
 * neighbouring boundaries as strings, because equal-length encodings must sort in boundary order.
 */
package com.dalteren.db.keysplitter;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class KeySplitterTest {

	/** region_num - 1 boundaries of one length, strictly ascending. */
	@Test
	void boundariesAscend() {
		for (IKeySplitter splitter : new IKeySplitter[] { ABase64Splitter.getInstance(), EmailSplitter.getInstance() }) {
			byte[][] b = splitter.split(20, 1024);
			// With 1024 regions there are 1023 boundaries.
			assertEquals(1023, b.length);
			for (int i = 1; i < b.length; i++) {
				String prev = new String(b[i - 1]), cur = new String(b[i]);
				assertEquals(prev.length(), cur.length());
				assertTrue(prev.compareTo(cur) < 0, splitter + ": " + prev + " !< " + cur);
			}
		}
	}
}
