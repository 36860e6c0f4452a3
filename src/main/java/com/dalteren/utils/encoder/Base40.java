package com.dalteren.utils.encoder;

import java.math.BigInteger;

/**
 * Encodes bytes as an unsigned big-endian number in base 40 over the characters of a lower-cased
 * e-mail address, in ASCII order, so that numbers with the same digit count sort like their text.
 */
public class Base40 {

	private static final String ALPHABET = "-.0123456789@_abcdefghijklmnopqrstuvwxyz";
	private static final BigInteger RADIX = BigInteger.valueOf(40);

	private static final Encoder ENCODER = new Encoder();

	public static Encoder getEncoder() {
		return ENCODER;
	}

	public static class Encoder {

		public byte[] encode(byte[] src) {
			// Signum 1 reads src as unsigned, so leading zero bytes add no digits.
			BigInteger n = new BigInteger(1, src);
			StringBuilder sb = new StringBuilder();
			// The do-while gives one '-' digit for a zero value or empty input.
			do {
				BigInteger[] qr = n.divideAndRemainder(RADIX);
				sb.append(ALPHABET.charAt(qr[1].intValue()));
				n = qr[0];
			} while (n.signum() > 0);
			// Digits come out least significant first, hence the reverse.
			return sb.reverse().toString().getBytes();
		}
	}
}
