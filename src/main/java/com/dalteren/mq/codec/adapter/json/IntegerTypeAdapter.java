package com.dalteren.mq.codec.adapter.json;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes null or 0 as JSON null, so Gson leaves such a field out; a missing field reads back as
 * null, not 0.
 */
public class IntegerTypeAdapter extends TypeAdapter<Integer> {

	@Override
	public Integer read(JsonReader reader) throws IOException {
		if (reader.peek() == JsonToken.NULL) {
			reader.nextNull();
			return null;
		}
		try {
			// A quoted "7" reads as 7; 2147483648 or 1.5 throws NumberFormatException.
			return reader.nextInt();
		} catch (NumberFormatException e) {
			// nextInt throws this for a fraction or a non-numeric string; Gson does not wrap it.
			throw new JsonSyntaxException(e);
		}
	}

	@Override
	public void write(JsonWriter writer, Integer value) throws IOException {
		// The null test must come first: value == 0 unboxes, so swapping the two tests would throw
		// on null.
		if (value == null || value == 0) {
			writer.nullValue();
			return;
		}
		writer.value(value);
	}

}
