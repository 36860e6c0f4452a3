package com.dalteren.utils.encoder;

import java.math.BigInteger;

/**
 * Encodes bytes as an unsigned big-endian number in base 40 over the characters of a lower-cased
 * e-mail address, in ASCII order. Leading zero bytes (such as the sign byte of
 * BigInteger.toByteArray()) are ignored, and the digits are padded to what the remaining byte
 * count needs, so numbers with the same significant byte count encode to same-length strings that
 * sort like the numbers.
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
			BigInteger n = new BigInteger(1, src);
			StringBuilder sb = new StringBuilder();
			// One digit per base-40 digit of the largest number of that many bytes.
			for (BigInteger max = BigInteger.ONE.shiftLeft((n.bitLength() + 7) / 8 * 8).subtract(BigInteger.ONE);
					max.signum() > 0; max = max.divide(RADIX)) {
				BigInteger[] qr = n.divideAndRemainder(RADIX);
				sb.append(ALPHABET.charAt(qr[1].intValue()));
				n = qr[0];
			}
			return sb.reverse().toString().getBytes();
		}
	}
}
