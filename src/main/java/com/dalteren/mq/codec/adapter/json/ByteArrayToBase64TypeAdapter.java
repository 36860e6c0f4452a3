package com.dalteren.mq.codec.adapter.json;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Base64;

/**
 * Byte arrays are carried as standard padded Base64 text instead of an array of numbers.
 */
public class ByteArrayToBase64TypeAdapter extends TypeAdapter<byte[]> {

	@Override
	public byte[] read(JsonReader reader) throws IOException {
		if (reader.peek() == JsonToken.NULL) {
			reader.nextNull();
			return null;
		}
		try {
			// The basic decoder refuses line breaks and URL-safe "-" or "_"; an empty string
			// decodes to an empty array, not null.
			return Base64.getDecoder().decode(reader.nextString());
		} catch (IllegalArgumentException e) {
			// Not Base64 text; rethrown so the codecs' decode reports it as an error.
			throw new JsonSyntaxException(e);
		}
	}

	@Override
	public void write(JsonWriter writer, byte[] value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}
		// Padded output: one byte becomes four characters, e.g. {0} is "AA==".
		writer.value(Base64.getEncoder().encodeToString(value));
	}

}
