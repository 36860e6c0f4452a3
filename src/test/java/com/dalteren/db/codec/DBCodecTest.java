/*
 * Tests the DB codecs on one Product: a plain CBOR round trip, the factory default after setKey, a
 * failed decode under a different key, and concurrent encrypt/decrypt on two threads. Encode and
 * decode take the same salt. Failures show through isError and getErrorMsg, and decode returns
 * null instead of throwing.
 */
package com.dalteren.db.codec;

import static org.junit.jupiter.api.Assertions.*;

import com.dalteren.model.payment.Product;
import com.dalteren.model.payment.ProductType;

import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;

class DBCodecTest {

	/**
	 * KEY and OTHER_KEY are each URL-safe Base64 of 32 bytes and differ, so data made under one
	 * must not decode under the other.
	 */
	static final String KEY = Base64.getUrlEncoder().encodeToString(new byte[32]);
	static final String OTHER_KEY = Base64.getUrlEncoder().encodeToString("0123456789abcdef0123456789abcdef".getBytes());
	static final byte[] IV = "iv-of-test".getBytes();
	static final byte[] SALT = "u1".getBytes();

	static Product product() {
		Product p = new Product();
		p.id = "prod1";
		p.name = "Game";
		p.type = ProductType.PAID_APP;
		// The nanosecond part is checked by comparing created_date directly in assertSameProduct,
		// besides the toString comparison.
		p.created_date = Instant.parse("2024-05-06T07:08:09.123456789Z");
		p.icons = Map.of("small", "s.png");
		p.price_tiers.add("t1");
		return p;
	}

	static void assertSameProduct(Product expected, Product actual) {
		assertEquals(expected.toString(), actual.toString());
		assertEquals(expected.created_date, actual.created_date);
	}

	@Test
	void cborRoundTrip() {
		CborDBCodec codec = new CborDBCodec();
		byte[] data = codec.encode(product(), SALT);
		// getErrorMsg is passed as the failure message, so a failed encode shows the codec's own
		// reason.
		assertFalse(codec.isError(), codec.getErrorMsg());
		assertSameProduct(product(), codec.decode(data, Product.class, SALT));
	}

	@Test
	void cborFernetRoundTripAndWrongKey() {
		// setKey is called before getDefault so the default codec works with KEY and IV.
		DBCodecFactory.setKey(KEY, IV);
		IDBCodec codec = DBCodecFactory.getDefault();
		byte[] data = codec.encode(product(), SALT);
		assertFalse(codec.isError(), codec.getErrorMsg());
		assertSameProduct(product(), codec.decode(data, Product.class, SALT));

		CborFernetDBCodec other = new CborFernetDBCodec(OTHER_KEY, IV);
		// A codec with OTHER_KEY gives null and sets isError rather than throwing.
		assertNull(other.decode(data, Product.class, SALT));
		assertTrue(other.isError());
	}

	/** Two codecs on two threads: each IV comes from its own digest, so every blob decrypts. */
	@Test
	void twoCodecsOnTwoThreads() throws Exception {
		byte[] data = "some data of a row".getBytes();
		// Each thread builds its own codec over the same key, IV and salt. A single mismatch in
		// 2000 round trips makes the job return false.
		Callable<Boolean> job = () -> {
			CborFernetDBCodec codec = new CborFernetDBCodec(KEY, IV);
			for (int i = 0; i < 2000; i++) {
				if (!Arrays.equals(data, codec.decrypt(codec.encrypt(data, SALT), SALT))) {
					return false;
				}
			}
			return true;
		};
		ExecutorService pool = Executors.newFixedThreadPool(2);
		// invokeAll waits for both jobs, and r.get rethrows any exception a job threw, which fails
		// the test.
		List<Future<Boolean>> results = pool.invokeAll(List.of(job, job));
		pool.shutdown();
		for (Future<Boolean> r : results) {
			assertTrue(r.get());
		}
	}
}
