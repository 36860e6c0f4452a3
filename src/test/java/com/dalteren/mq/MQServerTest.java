/*
 * Starts MQServer from conf/cumulis3.conf and checks it through a separate NATS connection: after
 * disconnect a published request is no longer queued for workers, and send publishes an ErrorUtils
 * error response that decodes back to the same CError.
 */
package com.dalteren.mq;

import static org.junit.jupiter.api.Assertions.*;

import com.dalteren.cerrors.CError;
import com.dalteren.config.CumulisConfig;
import com.dalteren.mq.codec.IMQCodec;
import com.dalteren.mq.codec.MQCodecFactory;
import com.dalteren.utils.ErrorUtils;

import io.nats.client.Connection;
import io.nats.client.Message;
import io.nats.client.Nats;
import io.nats.client.Subscription;

import java.time.Duration;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** MQServer on the nats-server at 127.0.0.1:4222. */
class MQServerTest {

	/**
	 * Shared by both tests to encode the request and to decode responses and their error payload.
	 */
	private static final IMQCodec codec = MQCodecFactory.getNewCodec();
	private static CumulisConfig config;

	@BeforeAll
	static void load() {
		config = CumulisConfig.loadConfig("conf/cumulis3.conf");
	}

	@Test
	void disconnectStopsTakingRequests() throws Exception {
		MQServer server = new MQServer(config.QueueService);
		// && calls listen only when connect succeeded, so a failure of either fails the test.
		assertTrue(server.connect() && server.listen());
		server.disconnect();

		MQRequest req = new MQRequest();
		req.Id = "mqserver.reply";
		try (Connection nc = Nats.connect("nats://127.0.0.1:4222")) {
			Thread.sleep(500);
			nc.publish(config.QueueService.LL2DL_Subject, codec.encode(req));
			nc.flush(Duration.ofSeconds(2));
			// Waiting after the flush gives a still-subscribed server time to take the request, so
			// the null below is not just an early check.
			Thread.sleep(500);
		}
		// nothing queued, so no worker has anything to answer
		assertNull(server.getRequest());
	}

	@Test
	void sendDeliversErrorUtilsResponse() throws Exception {
		MQServer server = new MQServer(config.QueueService);
		assertTrue(server.connect());
		try (Connection nc = Nats.connect("nats://127.0.0.1:4222")) {
			Subscription sub = nc.subscribe("mqserver.error");
			// Flushing makes the server register the subscription before send publishes, so the
			// response is not missed.
			nc.flush(Duration.ofSeconds(2));
			CError err = CError.New(CError.ERROR_ACCESS_DENIED, "not yours", "MQServerTest");
			assertTrue(server.send(ErrorUtils.sendErrorResponse(err, "mqserver.error", MQRequestType.MQRT_GET_ONE,
					MQRequestScope.MQRS_ACCOUNT, "req-9")));
			Message msg = sub.nextMessage(Duration.ofSeconds(5));
			assertNotNull(msg, "no response");
			MQResponse rsp = codec.decode(msg.getData(), MQResponse.class);
			assertTrue(rsp.IsError);
			assertEquals("req-9", rsp.ReqId);
			CError back = codec.decode(rsp.Data().data, CError.class);
			assertEquals(CError.ERROR_ACCESS_DENIED, back.id);
			assertEquals("not yours", back.cause);
		} finally {
			server.disconnect();
		}
	}
}
