package com.dalteren.mq.codec.adapter.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Writes a ByteBuffer as a JSON string by decoding its remaining bytes as UTF-8.
 */
public class ByteBufferAdapter implements JsonDeserializer<ByteBuffer>, JsonSerializer<ByteBuffer> {
	@Override
	public JsonElement serialize(ByteBuffer src, Type typeOfSrc, JsonSerializationContext context) {
		// Decodes a duplicate, so the caller's buffer keeps its position and can be written again.
		return new JsonPrimitive(Charset.forName("UTF-8").decode(src.duplicate()).toString());
	}

	@Override
	public ByteBuffer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			throws JsonParseException {
		// The string's value, without the JSON quotes and escapes, gives back the original bytes.
		return Charset.forName("UTF-8").encode(json.getAsString());
	}
}
