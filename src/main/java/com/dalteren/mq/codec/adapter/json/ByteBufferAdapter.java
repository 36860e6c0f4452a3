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
		// Decoding consumes the buffer: its position advances to the limit, so serializing the
		// same buffer a second time produces an empty string.
		return new JsonPrimitive(Charset.forName("UTF-8").decode(src).toString());
	}

	@Override
	public ByteBuffer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			throws JsonParseException {
		// json.toString() keeps the JSON quotes and escapes, so a string "ab" becomes the four
		// bytes "ab" including the quote characters, not the original two bytes.
		return Charset.forName("UTF-8").encode(json.toString());
	}
}
