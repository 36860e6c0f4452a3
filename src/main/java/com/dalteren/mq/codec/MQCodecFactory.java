/*
 * getDefault returns one shared JsonMQCodec, getNewCodec returns a new one on each call, and
 * Get_Omit_Empty_Codec returns a shared Omit_Empty_JSON_Codec.
 */
package com.dalteren.mq.codec;

public class MQCodecFactory {

	private final static IMQCodec DEFAULT = new JsonMQCodec();

	private final static IMQCodec OMIT_EMPTY = new Omit_Empty_JSON_Codec();

	public static IMQCodec getDefault() {
		return DEFAULT;

	}

	public static IMQCodec getNewCodec() {
		return new JsonMQCodec();

	}

	public static IMQCodec Get_Omit_Empty_Codec() {
		return OMIT_EMPTY;

	}
}
