/*
 * Starts test_mqserver in this JVM with a free loopback port as --health_port, then reads /health
 * as JSON into HealthCheckStatus and expects a 200 that reports config, keys and initialisation
 * done.
 */
package com.dalteren.test;

import static org.junit.jupiter.api.Assertions.*;

import com.dalteren.healthcheck.HealthCheckStatus;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** test_mqserver --health_port answers the health GET once it serves. */
class test_mqserverHealthTest {

	@Test
	void answersTheHealthGet(@TempDir Path dir) throws Exception {
		// The copy lives in the JUnit temp dir, so it is removed after the test.
		Path keys = Files.copy(Paths.get("conf/keys_dl3.example.json"), dir.resolve("keys_dl3.json"));
		int port;
		// Port 0 asks the OS for a free port; the socket is closed right away so test_mqserver can
		// bind that number.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = socket.getLocalPort();
		}
		test_mqserver.main(new String[] { "--config=conf/cumulis3.conf", "--key_file=" + keys, "--health_port=" + port });

		HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/health").openConnection();
		assertEquals(200, http.getResponseCode());
		HealthCheckStatus status = new Gson().fromJson(new InputStreamReader(http.getInputStream()), HealthCheckStatus.class);
		assertTrue(status.conf_read && status.key_read && status.initialized);
		assertEquals("test_mqserver", status.servicename);
	}
}
