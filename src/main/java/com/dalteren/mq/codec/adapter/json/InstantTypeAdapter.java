/*
 * Writes an Instant as a JSON number of nanoseconds since the epoch and reads it back at
 * millisecond precision.
 */
package com.dalteren.mq.codec.adapter.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.time.Instant;

public class InstantTypeAdapter extends TypeAdapter<Instant> {

	@Override
	public Instant read(JsonReader reader) throws IOException {
		if (reader.peek() == JsonToken.NULL) {
			reader.nextNull();
			return null;
		}
		String str_value = reader.nextString();

		long int_value = Long.parseLong(str_value);

		// Sub-millisecond digits are dropped: 1500999999 gives 1500 ms.
		return Instant.ofEpochMilli(int_value / 1000000);
	}

	@Override
	public void write(JsonWriter writer, Instant value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}

		// 1500 ms becomes 1500000000; beyond about 292 years from the epoch the product overflows.
		long int_value = value.toEpochMilli() * 1000000;

		writer.value(int_value);
	}

}
