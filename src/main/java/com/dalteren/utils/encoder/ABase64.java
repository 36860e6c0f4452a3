package com.dalteren.utils.encoder;

/**
 * Order-preserving Base64: the alphabet is in ASCII order, so encoded keys sort like their bytes.
 * Output is unpadded; a 20-byte digest gives 27 characters.
 */
public class ABase64 {

	private static final byte[] ALPHABET = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz".getBytes();

	private static final Encoder RAW_ENCODER = new Encoder();

	public static Encoder getRawEncoder() {
		return RAW_ENCODER;
	}

	public static class Encoder {

		public byte[] encode(byte[] src) {
			// This is the ceiling of bits / 6: 20 bytes are 160 bits, giving (160 + 5) / 6 = 27
			// characters.
			byte[] dst = new byte[(src.length * 8 + 5) / 6];
			int bits = 0, nbits = 0, j = 0;
			for (byte b : src) {
				// Masking with 0xff stops negative bytes from sign-extending into bits.
				bits = (bits << 8) | (b & 0xff);
				nbits += 8;
				while (nbits >= 6) {
					nbits -= 6;
					// Only the low nbits + 6 bits are ever read; older bits shift out of the int
					// unused.
					dst[j++] = ALPHABET[(bits >> nbits) & 0x3f];
				}
			}
			// The last bits are left-aligned in a final character, as in standard Base64.
			if (nbits > 0) {
				dst[j] = ALPHABET[(bits << (6 - nbits)) & 0x3f];
			}
			return dst;
		}
	}
}
