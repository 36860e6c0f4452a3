package com.dalteren.mq.codec.adapter.json;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dalteren.model.payment.TransactionStatus;

import java.io.IOException;

/**
 * Carries a TransactionStatus as its int code; an unknown code reads as null.
 */
public class PaymentTrxStatusAdapter extends TypeAdapter<TransactionStatus> {

	@Override
	public TransactionStatus read(JsonReader reader) throws IOException {
		if (reader.peek() == JsonToken.NULL) {
			// The null token must be consumed here, or the next read would find it still pending.
			reader.nextNull();
			return null;
		}
		try {
			// A quoted integer such as "3" is accepted as well; a number beyond int range throws
			// like a fraction.
			return TransactionStatus.fromValue(reader.nextInt());
		} catch (NumberFormatException e) {
			// nextInt throws this for a fraction or a non-numeric string; Gson does not wrap it.
			throw new JsonSyntaxException(e);
		}
	}

	@Override
	public void write(JsonWriter writer, TransactionStatus value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}
		writer.value(value.getValue());
	}

}
