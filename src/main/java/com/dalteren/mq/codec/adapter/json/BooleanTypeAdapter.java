package com.dalteren.mq.codec.adapter.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Booleans are carried as JSON true/false only; a string such as "true" is refused on reading.
 */
public class BooleanTypeAdapter extends TypeAdapter<Boolean> {

	@Override
	public Boolean read(JsonReader reader) throws IOException {
		if (reader.peek() == JsonToken.NULL) {
			reader.nextNull();
			return null;
		}
		// Any other token, 0 and 1 included, makes nextBoolean throw IllegalStateException, which
		// goes out unwrapped.
		return reader.nextBoolean();
	}

	@Override
	public void write(JsonWriter writer, Boolean value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}
		writer.value(value.booleanValue());
	}

}
