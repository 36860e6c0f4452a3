package com.dalteren.fs;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;

import org.junit.jupiter.api.Test;

/** The file jobs through S3Cli on s3proxy (servers/s3proxy). */
class S3CliTest extends FileServerJobs {
	S3CliTest() {
		super("s3");
	}

	@Test
	void updateBeforeAnyNodeIsUpIsFalse() {
		// No node is selectable before the first health pass, ~10 s after construction.
		IFileServer fs = new S3Cli("http://127.0.0.1:8333/nats-storage", "key", "secret", "");
		assertFalse(fs.Update("/a/b/c.txt", new ByteArrayInputStream("bytes".getBytes())));
		assertEquals("temporarily_unavailable", fs.getError().id);
		// Both the error id and its HTTP code are part of the contract.
		assertEquals(503, fs.getError().code);
	}
}
