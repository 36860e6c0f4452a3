/*
 * Writes a minimal config, with empty sections and one QueueService block, plus a keys file, loads
 * both through CumulisConfig, and checks that MQOptionsFactory.createOptions turns each setting
 * into the matching NATS Options value.
 */
package com.dalteren.mq;

import static org.junit.jupiter.api.Assertions.*;

import com.dalteren.config.CumulisConfig;

import io.nats.client.Options;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MQOptionsFactoryTest {

	@Test
	void buildsNatsOptionsFromQueueService(@TempDir Path dir) throws Exception {
		Path conf = Files.writeString(dir.resolve("q.toml"),
				"[Common]\n[FrontLayer]\n[LogicLayer]\n[DataLayer]\n[PushApp]\n[JWT]\n[ApplicationService]\n"
				+ "[QueueService]\nNodes = \"127.0.0.1:4222,nats://127.0.0.1:4223\"\n"
				+ "Login_Key_Name = \"nats_login\"\nPassword_Key_Name = \"nats_password\"\n"
				+ "[QueueService.QueueServiceDataLayer]\nDL_Buffer_Size = 4096\nDL_Connection_Attempt_Timeout_Secs = 3\n"
				+ "DL_Ping_Interval_Secs = 20\nDL_Reconnect_Wait_Millis = 700\nDL_Request_Cleanup_Interval_Secs = 9\n");
		// Login_Key_Name and Password_Key_Name name entries in this keys file; the credentials
		// checked below come from those entries, not from the conf.
		Path keys = Files.writeString(dir.resolve("keys.json"), "{\"nats_login\": \"dl\", \"nats_password\": \"secret\"}");
		CumulisConfig config = CumulisConfig.loadConfig(conf.toString(), keys.toString());

		Options options = MQOptionsFactory.createOptions(config.QueueService, null, null);
		assertEquals("[nats://127.0.0.1:4222, nats://127.0.0.1:4223]", options.getServers().toString());
		assertEquals(4096, options.getBufferSize());
		assertEquals(Duration.ofSeconds(3), options.getConnectionTimeout());
		assertEquals(Duration.ofSeconds(20), options.getPingInterval());
		assertEquals(Duration.ofMillis(700), options.getReconnectWait());
		assertEquals(Duration.ofSeconds(9), options.getRequestCleanupInterval());
		// In the NATS client -1 means reconnecting without limit; nothing in this conf sets it.
		assertEquals(-1, options.getMaxReconnect());
		assertEquals("dl", new String(options.getUsernameChars()));
		assertEquals("secret", new String(options.getPasswordChars()));
	}
}
