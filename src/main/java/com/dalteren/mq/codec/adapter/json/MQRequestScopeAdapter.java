package com.dalteren.mq.codec.adapter.json;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dalteren.mq.MQRequestScope;

import java.io.IOException;

/**
 * Carries a MQRequestScope as its int code; an unknown code reads as null.
 */
public class MQRequestScopeAdapter extends TypeAdapter<MQRequestScope> {

	@Override
	public MQRequestScope read(JsonReader reader) throws IOException {
		if (reader.peek() == JsonToken.NULL) {
			// Consuming the null token is required; returning without it leaves the reader on that
			// token.
			reader.nextNull();
			return null;
		}
		try {
			// A quoted integer such as "2" is accepted; a number past int range throws like a
			// fraction.
			return MQRequestScope.fromValue(reader.nextInt());
		} catch (NumberFormatException e) {
			// nextInt throws this for a fraction or a non-numeric string; Gson does not wrap it.
			throw new JsonSyntaxException(e);
		}
	}

	@Override
	public void write(JsonWriter writer, MQRequestScope value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}
		writer.value(value.getValue());
	}

}
