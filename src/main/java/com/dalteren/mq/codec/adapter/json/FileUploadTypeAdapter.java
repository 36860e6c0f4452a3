/*
 * Gson reads and writes a FileUploadType through this adapter: reading passes the text to
 * FileUploadType.fromValue, writing emits getValue, and a Java null maps to JSON null both ways.
 */
package com.dalteren.mq.codec.adapter.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dalteren.model.sc.FileUploadType;

import java.io.IOException;

/**
 * Carries a FileUploadType as its string code; an unknown code reads as null.
 */
public class FileUploadTypeAdapter extends TypeAdapter<FileUploadType> {

	@Override
	public FileUploadType read(JsonReader reader) throws IOException {
		if (reader.peek() == JsonToken.NULL) {
			reader.nextNull();
			return null;
		}
		// nextString also accepts a JSON number and returns its text, so 3 is read the same as
		// "3".
		return FileUploadType.fromValue(reader.nextString());
	}

	@Override
	public void write(JsonWriter writer, FileUploadType value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}
		writer.value(value.getValue());
	}

}
