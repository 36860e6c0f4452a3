/*
 * Checks that MQRequest.setData keeps a small payload inline as MQCONTENT_DATA, and that Data
 * reports internal_server_error instead of data when the inline bytes cannot be unpacked with the
 * Size they carry.
 */
package com.dalteren.mq;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MQRequestTest {

	@Test
	void setDataWithoutObjectIdPacksInline() {
		MQConfig.setMaxMsgLen(1048576);
		byte[] payload = "no object id".getBytes();
		MQRequest req = new MQRequest();
		req.Id = "reply";
		assertNull(req.setData(payload));
		assertEquals(MQContent.MQCONTENT_DATA, req.Content);
		assertArrayEquals(payload, req.Data().data);
	}

	@Test
	void inlineDataThatDoesNotDecompressIsAnError() {
		MQConfig.setMaxMsgLen(1048576);
		MQRequest req = new MQRequest();
		req.Id = "reply";
		assertNull(req.setData("payload".getBytes()));
		req.Size = 0; // as from a sender that leaves Size out
		MQDataResult dr = req.Data();
		assertNull(dr.data);
		assertEquals("internal_server_error", dr.err.id);
	}
}
