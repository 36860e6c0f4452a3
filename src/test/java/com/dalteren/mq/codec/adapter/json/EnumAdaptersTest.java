/*
 * Checks the JSON enum adapters the default MQ codec registers: an enum is written as its numeric
 * code, an unknown code reads back as null without a codec error while other fields still decode,
 * and a non-numeric value fails the whole decode.
 */
package com.dalteren.mq.codec.adapter.json;

import static org.junit.jupiter.api.Assertions.*;

import com.dalteren.mq.MQRequest;
import com.dalteren.mq.MQRequestType;
import com.dalteren.mq.codec.IMQCodec;
import com.dalteren.mq.codec.MQCodecFactory;

import org.junit.jupiter.api.Test;

/** The enum adapters as the JSON MQ codec registers them. */
class EnumAdaptersTest {

	private final IMQCodec codec = MQCodecFactory.getNewCodec();

	@Test
	void enumIsWrittenAsItsCodeAndReadBack() {
		MQRequest req = new MQRequest();
		req.Type = MQRequestType.MQRT_UPDATE;
		String json = new String(codec.encode(req));
		assertTrue(json.contains("\"Type\":7"), json);
		assertEquals(MQRequestType.MQRT_UPDATE, codec.decode(json.getBytes(), MQRequest.class).Type);
	}

	@Test
	void unknownCodeReadsAsNull() {
		// 99 matches no MQRequestType code.
		MQRequest req = codec.decode("{\"Type\":99,\"ReqId\":\"r\"}".getBytes(), MQRequest.class);
		assertFalse(codec.isError());
		assertNull(req.Type);
		assertEquals("r", req.ReqId);
	}

	@Test
	void malformedValueIsADecodeError() {
		assertNull(codec.decode("{\"Type\":\"seven\"}".getBytes(), MQRequest.class));
		assertTrue(codec.isError());
	}
}
