package com.dalteren.utils;

import java.nio.ByteBuffer;

public class ByteUtils {

	/**
	 * Copies the remaining bytes into a new buffer; the source position is left unchanged. Null
	 * gives null.
	 */
	public static ByteBuffer Clone_ByteBuffer(ByteBuffer src) {
		if (src == null) {
			return null;
		}
		ByteBuffer copy = ByteBuffer.allocate(src.remaining());
		// duplicate() shares the bytes but has its own position, so the position of src stays
		// unchanged.
		copy.put(src.duplicate());
		// flip makes the copy readable from index 0.
		copy.flip();
		return copy;
	}
}
