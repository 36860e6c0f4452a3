package com.dalteren.test;

/** BigPayloadEcho with NATS_Storage on S3Cli and s3proxy (servers/s3proxy). */
class BigPayloadS3Test extends BigPayloadEcho {
	BigPayloadS3Test() {
		// Replaces the Component in the conf copy.
		super("s3");
	}
}
