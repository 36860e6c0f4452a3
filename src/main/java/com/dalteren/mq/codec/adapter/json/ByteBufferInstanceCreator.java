/*
 * Supplies Gson with a fresh one-byte heap ByteBuffer whenever it needs a ByteBuffer instance to
 * fill.
 */
package com.dalteren.mq.codec.adapter.json;

import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;
import java.nio.ByteBuffer;

public class ByteBufferInstanceCreator implements InstanceCreator<ByteBuffer> {
	@Override
	public ByteBuffer createInstance(Type type) {
		return ByteBuffer.allocate(1);
	}

}
