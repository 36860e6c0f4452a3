package com.dalteren.test;

/** BigPayloadEcho with NATS_Storage on SeaWeedFSCli and the SeaweedFS stand-in (stubs/seaweedfs). */
class BigPayloadSwfsTest extends BigPayloadEcho {
	BigPayloadSwfsTest() {
		// Replaces the Component in the conf copy.
		super("swfs");
	}
}
