package com.dalteren.test;

import static org.junit.jupiter.api.Assertions.*;

import com.dalteren.cerrors.CError;
import com.dalteren.mq.MQRequest;
import com.dalteren.mq.MQRequestScope;
import com.dalteren.mq.MQRequestType;
import com.dalteren.mq.MQResponse;
import com.dalteren.mq.codec.IMQCodec;
import com.dalteren.mq.codec.MQCodecFactory;

import io.nats.client.Connection;
import io.nats.client.Message;
import io.nats.client.Nats;
import io.nats.client.Subscription;

import java.time.Duration;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** test_mqserver's job on the nats-server at 127.0.0.1:4222: each request is echoed to its Id. */
class test_mqserverTest {

	private static final IMQCodec codec = MQCodecFactory.getNewCodec();

	@BeforeAll
	static void start() throws Exception {
		test_mqserver.main(new String[] { "--config=conf/cumulis3.conf", "--key_file=target/no_keys.json" });
	}

	private static MQResponse exchange(String json) throws Exception {
		try (Connection nc = Nats.connect("nats://127.0.0.1:4222")) {
			Subscription sub = nc.subscribe("test_mqserver.reply");
			// The flush waits until the server confirms the subscription, so the reply cannot be
			// sent before the subscription is registered.
			nc.flush(Duration.ofSeconds(2));
			nc.publish("LL2DL", json.getBytes());
			Message msg = sub.nextMessage(Duration.ofSeconds(10));
			assertNotNull(msg, "no response");
			return codec.decode(msg.getData(), MQResponse.class);
		}
	}

	private static MQRequest request(byte[] payload) {
		MQRequest req = new MQRequest();
		// Id is the reply subject that exchange subscribes to.
		req.Id = "test_mqserver.reply";
		req.ObjectId = "obj-1";
		req.Type = MQRequestType.MQRT_GET_ONE;
		req.Scope = MQRequestScope.MQRS_ACCOUNT;
		req.ReqId = "req-1";
		assertNull(req.setData(payload));
		return req;
	}

	@Test
	void echoesThePayload() throws Exception {
		byte[] payload = "hello data layer".getBytes();
		MQResponse rsp = exchange(new String(codec.encode(request(payload))));
		assertFalse(rsp.IsError);
		assertEquals("req-1", rsp.ReqId);
		assertArrayEquals(payload, rsp.Data().data);
	}

	@Test
	void undecodableDataGivesAnError() throws Exception {
		String json = new String(codec.encode(request("x".getBytes())));
		// Replaces the encoded Data string with %%%, which the test expects the server to fail to
		// decode; the regex relies on Data being written as a JSON string.
		json = json.replaceFirst("\"Data\":\"[^\"]*\"", "\"Data\":\"%%%\"");
		MQResponse rsp = exchange(json);
		assertTrue(rsp.IsError);
		// On error, Data carries a CError in the same codec.
		CError err = codec.decode(rsp.Data().data, CError.class);
		assertEquals("internal_server_error", err.id);
	}
}
