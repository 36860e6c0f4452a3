/*
 * Starts test_mqserver with a copied config whose MaxMsgSize is cut to 4096 and whose NATS_Storage
 * Component comes from the subclass, then sends requests over NATS and checks the echoes. A 64 KiB
 * random payload travels as a file-server object id in Data, and both stored objects are gone once
 * read. A 2957-byte payload stays inline in the request, while the response, slightly larger, goes
 * through the file server.
 */
package com.dalteren.test;

import static org.junit.jupiter.api.Assertions.*;

import com.dalteren.config.CumulisConfig;
import com.dalteren.fs.FileServerFactory;
import com.dalteren.fs.FileServerJobs;
import com.dalteren.fs.IFileServer;
import com.dalteren.mq.MQContent;
import com.dalteren.mq.MQRequest;
import com.dalteren.mq.MQRequestScope;
import com.dalteren.mq.MQRequestType;
import com.dalteren.mq.MQResponse;
import com.dalteren.mq.codec.IMQCodec;
import com.dalteren.mq.codec.MQCodecFactory;

import com.google.gson.JsonParser;

import io.nats.client.Connection;
import io.nats.client.Message;
import io.nats.client.Nats;
import io.nats.client.Subscription;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * test_mqserver on nats-server with a 4 KiB MaxMsgSize and [Storage.NATS_Storage] on the given
 * backend (BigPayloadS3Test, BigPayloadSwfsTest): a larger payload goes out and comes back
 * through the file server, and each stored object is gone once read.
 */
abstract class BigPayloadEcho {

	private final String component;

	BigPayloadEcho(String component) {
		this.component = component;
	}

	/** The file id a request or response carries in Data (private in both classes). */
	private static String fileId(byte[] json) {
		// Data holds the file id as a JSON string when Content is MQCONTENT_FS_URL, so it is read
		// from the encoded JSON.
		return JsonParser.parseString(new String(json)).getAsJsonObject().get("Data").getAsString();
	}

	@Test
	void echoesAPayloadAboveMaxMsgSize(@TempDir Path tmp) throws Exception {
		// The first regex sets MaxMsgSize; the second keeps the NATS_Storage header and Component
		// key through group 1 and swaps only the quoted word value, each on its first match only.
		Path conf = Files.writeString(tmp.resolve("cumulis3.conf"), Files.readString(Path.of("conf/cumulis3.conf"))
				.replaceFirst("MaxMsgSize = \\d+", "MaxMsgSize = 4096")
				.replaceFirst("(\\[Storage\\.NATS_Storage\\]\\s+Component = )\"\\w+\"", "$1\"" + component + "\""));
		// The keys file is copied because loading it deletes the file it read.
		Path keys = Files.copy(Path.of("conf/keys_dl3.example.json"), tmp.resolve("keys.json"));
		// The storage and subject settings below are read through CumulisConfig.get() after main
		// has run with this config.
		test_mqserver.main(new String[] { "--config=" + conf, "--key_file=" + keys });
		IFileServer fs = FileServerJobs.usable(FileServerFactory.getFileServer(CumulisConfig.get().Storage.NATS_Storage));
		IMQCodec codec = MQCodecFactory.getNewCodec();

		// Random bytes: lz4 cannot bring them under MaxMsgSize.
		byte[] payload = new byte[64 * 1024];
		// The fixed seed makes the payload the same on every run.
		new Random(6).nextBytes(payload);
		MQRequest req = new MQRequest();
		req.Id = "big_payload.reply";
		req.ObjectId = "obj-big";
		req.Type = MQRequestType.MQRT_GET_ONE;
		req.Scope = MQRequestScope.MQRS_ACCOUNT;
		req.ReqId = "req-big";
		// At 64 KiB the payload is over MaxMsgSize, so setData stores it in the file server; the
		// Exists check confirms the object before anything is sent.
		assertNull(req.setData(payload));
		assertEquals(MQContent.MQCONTENT_FS_URL, req.Content);
		byte[] req_json = codec.encode(req);
		assertTrue(fs.Exists(fileId(req_json)));

		try (Connection nc = Nats.connect("nats://127.0.0.1:4222")) {
			Subscription sub = nc.subscribe(req.Id);
			// Flushing first registers the reply subscription before the server can answer.
			nc.flush(Duration.ofSeconds(2));
			nc.publish(CumulisConfig.get().QueueService.LL2DL_Subject, req_json);
			Message msg = sub.nextMessage(Duration.ofSeconds(30));
			assertNotNull(msg, "no response");

			MQResponse rsp = codec.decode(msg.getData(), MQResponse.class);
			assertFalse(rsp.IsError);
			assertEquals(MQContent.MQCONTENT_FS_URL, rsp.Content);
			assertFalse(fs.Exists(fileId(req_json)), "the server deletes the request's object once read");
			assertArrayEquals(payload, rsp.Data().data);
			assertFalse(fs.Exists(fileId(msg.getData())), "Data() deletes the response's object once read");

			// 2957 of those bytes: the request's estimate is 4096, inline; the response's adds ReqId.
			byte[] edge = Arrays.copyOf(payload, 2957);
			assertNull(req.setData(edge));
			assertEquals(MQContent.MQCONTENT_DATA, req.Content);
			nc.publish(CumulisConfig.get().QueueService.LL2DL_Subject, codec.encode(req));
			msg = sub.nextMessage(Duration.ofSeconds(30));
			assertNotNull(msg, "no response just over MaxMsgSize");
			rsp = codec.decode(msg.getData(), MQResponse.class);
			assertEquals(MQContent.MQCONTENT_FS_URL, rsp.Content);
			assertArrayEquals(edge, rsp.Data().data);
		}
	}
}
