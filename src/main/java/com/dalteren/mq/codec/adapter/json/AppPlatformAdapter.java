/*
 * Gson reads and writes an AppPlatform through this adapter: reading goes through
 * AppPlatform.fromValue and writing through getValue, and null maps to JSON null both ways.
 */
package com.dalteren.mq.codec.adapter.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dalteren.model.sc.AppPlatform;

import java.io.IOException;

/**
 * Carries an AppPlatform as its string code; an unknown code reads as null.
 */
public class AppPlatformAdapter extends TypeAdapter<AppPlatform> {

	@Override
	public AppPlatform read(JsonReader reader) throws IOException {
		// The null token must be consumed with nextNull, or the reader would stay on it.
		if (reader.peek() == JsonToken.NULL) {
			reader.nextNull();
			return null;
		}
		return AppPlatform.fromValue(reader.nextString());
	}

	@Override
	public void write(JsonWriter writer, AppPlatform value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}
		writer.value(value.getValue());
	}

}
