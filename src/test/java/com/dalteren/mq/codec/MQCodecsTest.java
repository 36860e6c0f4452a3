/*
 * Round-trips MQ messages and model objects through both JSON codecs and the CBOR codec, and
 * requires that re-encoding the decoded value gives identical bytes. Further checks cover enum,
 * Instant, byte array and ByteBuffer fields, non-ASCII text under a non-UTF-8 default charset (by
 * running this class's main in a child JVM), the error state when a list is missing from the
 * input, and which fields the omit-empty codec drops.
 */
package com.dalteren.mq.codec;

import static org.junit.jupiter.api.Assertions.*;

import com.dalteren.model.core.Device;
import com.dalteren.model.core.DeviceLockState;
import com.dalteren.model.core.DeviceType;
import com.dalteren.model.lbs.WifiInfo;
import com.dalteren.model.payment.PaymentEvent;
import com.dalteren.model.pushcampaign.PcbeDevice;
import com.dalteren.model.pushcampaign.PcbeStream;
import com.dalteren.mq.MQConfig;
import com.dalteren.mq.MQRequest;
import com.dalteren.mq.MQRequestInfo;
import com.dalteren.mq.MQRequestScope;
import com.dalteren.mq.MQRequestType;
import com.dalteren.mq.MQResponse;

import java.nio.ByteBuffer;
import java.time.Instant;
import java.util.List;

import org.junit.jupiter.api.Test;

class MQCodecsTest {

	private static final byte[] PAYLOAD = "payload".getBytes();
	private static final Instant ACK = Instant.parse("2024-05-01T10:00:00.123Z");

	/** Decodes what it encoded and checks that encoding the result again gives the same bytes. */
	@SuppressWarnings("unchecked")
	private static <T> T roundTrip(IMQCodec codec, T obj) {
		byte[] data = codec.encode(obj);
		T back = codec.decode(data, (Class<T>) obj.getClass());
		assertFalse(codec.isError(), codec.getErrorMsg());
		// Comparing the second encoding with the first catches fields that come back different
		// even where the checks after a round trip do not look.
		assertArrayEquals(data, codec.encode(back), new String(data));
		return back;
	}

	private static PcbeStream stream() {
		Device device = new Device();
		device.device_type = DeviceType.DT_SMART_PHONE;
		device.state.locked = DeviceLockState.DLS_LOCKED;
		PcbeStream stream = new PcbeStream();
		stream.id = "s1";
		stream.device_info = new PcbeDevice();
		stream.device_info.device_info = device;
		stream.device_ack = ACK;
		// The bytes cover both ends of the unsigned range, where a signed or textual reading would
		// change them.
		stream.device_action = new byte[] { 0, 1, (byte) 0xfe, (byte) 0xff };
		stream.push_rsp_code = 200;
		stream.version = 3;
		return stream;
	}

	@Test
	void jsonCodecsRoundTripMessagesAndModels() {
		MQConfig.setMaxMsgLen(1048576);
		for (IMQCodec codec : new IMQCodec[] { new JsonMQCodec(), new Omit_Empty_JSON_Codec() }) {
			MQRequest req = new MQRequest();
			req.Id = "reply";
			req.ObjectId = "obj";
			req.Type = MQRequestType.MQRT_UPDATE;
			req.Scope = MQRequestScope.MQRS_ACCOUNT;
			req.ReqInfo = new MQRequestInfo();
			req.ReqInfo.Ip = "127.0.0.1";
			req.Add_Filter("name", "x");
			req.setData(PAYLOAD);
			// req is replaced by the decoded copy, so Data below reads what came back through the
			// codec.
			req = roundTrip(codec, req);
			assertEquals(MQRequestType.MQRT_UPDATE, req.Type);
			assertArrayEquals(PAYLOAD, req.Data().data);

			MQResponse rsp = roundTrip(codec, new MQResponse("reply", "obj", MQRequestType.MQRT_GET_ONE,
					MQRequestScope.MQRS_ACCOUNT, PAYLOAD, true, "r1"));
			assertTrue(rsp.IsError);
			assertArrayEquals(PAYLOAD, rsp.Data().data);

			PcbeStream stream = roundTrip(codec, stream());
			assertEquals(DeviceType.DT_SMART_PHONE, stream.device_info.device_info.device_type);
			assertEquals(DeviceLockState.DLS_LOCKED, stream.device_info.device_info.state.locked);
			assertEquals(ACK, stream.device_ack);
			// The expected bytes come from a fresh stream(), because the original passed to
			// roundTrip was not kept.
			assertArrayEquals(stream().device_action, stream.device_action);

			// a ByteBuffer reads back as its bytes, and encoding leaves the caller's buffer whole
			PaymentEvent event = new PaymentEvent();
			event.data = ByteBuffer.wrap(PAYLOAD);
			assertEquals(ByteBuffer.wrap(PAYLOAD), roundTrip(codec, event).data);
			assertEquals(PAYLOAD.length, event.data.remaining());
		}
	}

	/** Run in a JVM whose default charset is not UTF-8, the JSON codecs still round-trip non-ASCII text. */
	@Test
	void jsonCodecsKeepNonAsciiTextWhateverTheDefaultCharset() throws Exception {
		// The child runs main with ISO-8859-1 as its default charset and the same classpath; its
		// output is discarded, so only the exit status from waitFor carries the result.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dfile.encoding=ISO-8859-1",
				"-cp", System.getProperty("java.class.path"), MQCodecsTest.class.getName())
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		assertEquals(0, p.waitFor(), "main below exits 1 when a codec does not read back what it wrote");
	}

	/**
	 * Encodes and decodes an accented string with each JSON codec and exits with status 1 on the
	 * first mismatch; returning normally gives status 0.
	 */
	public static void main(String[] args) {
		for (IMQCodec codec : new IMQCodec[] { new JsonMQCodec(), new Omit_Empty_JSON_Codec() }) {
			if (!"Zoë à Köln".equals(codec.decode(codec.encode("Zoë à Köln"), String.class))) {
				System.exit(1);
			}
		}
	}

	@Test
	void jsonCodecsReportAListMissingFromTheInput() {
		for (IMQCodec codec : new IMQCodec[] { new JsonMQCodec(), new Omit_Empty_JSON_Codec() }) {
			// Empty input decodes to null and leaves the codec in error; the valid one-element
			// array after it still decodes, so an earlier error does not block the next call.
			assertNull(codec.decodeList(new byte[0], String[].class));
			assertTrue(codec.isError());
			assertEquals(List.of("a"), codec.decodeList("[\"a\"]".getBytes(), String[].class));
		}
	}

	@Test
	void omitEmptyLeavesOutZeroAndNullIntegers() {
		PcbeStream stream = stream();
		stream.push_rsp_code = 0;
		stream.version = null;
		String json = new String(new Omit_Empty_JSON_Codec().encode(stream));
		assertFalse(json.contains("push_rsp_code") || json.contains("version"), json);
		// Given the same object, the plain JsonMQCodec still writes the zero, so dropping it
		// belongs to the omit-empty codec alone.
		assertTrue(new String(new JsonMQCodec().encode(stream)).contains("\"push_rsp_code\":0"));
	}

	@Test
	void cborRoundTripsPlainModel() {
		WifiInfo wifi = new WifiInfo();
		wifi.macAddress = "00:11:22:33:44:55";
		wifi.ssid = "home";
		wifi.signalStrength = -60;
		// CBOR is checked only on a plain model with strings and a negative int, through the same
		// byte-for-byte roundTrip.
		WifiInfo back = roundTrip(new CborMQCodec(), wifi);
		assertEquals("home", back.ssid);
		assertEquals(-60, back.signalStrength);
	}
}
