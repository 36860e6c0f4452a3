/*
 * Tests CumulisConfig loading: secrets taken from a keys JSON file, a null result when a required
 * section is absent, and activation TTLs read from an [Account] section or defaulted. Each TOML
 * text is written into a JUnit temporary directory, so every test reads its own fresh files.
 */
package com.dalteren.config;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CumulisConfigTest {

	/** Every section validate requires but QueueService. */
	static final String SECTIONS = "[Common]\n[FrontLayer]\n[LogicLayer]\n[DataLayer]\n[PushApp]\n[JWT]\n[ApplicationService]\n";

	@TempDir
	Path dir;

	/**
	 * Returns the written file's path as a string, which is the form loadConfig takes.
	 */
	private String write(String name, String toml) throws IOException {
		return Files.writeString(dir.resolve(name), toml).toString();
	}

	@Test
	void keysFileSecretsAreReadableAndTheFileIsGone() throws IOException {
		// The example keys file is copied into the temporary directory because the test expects
		// loading to delete the file it was given.
		Path keys = Files.copy(Paths.get("conf/keys_dl3.example.json"), dir.resolve("keys_dl3.json"));
		CumulisConfig config = CumulisConfig.loadConfig("conf/cumulis3.conf", keys.toString());
		AWS_S3_Module s3 = config.Storage.NATS_Storage.S3;
		assertEquals("local-access-key", s3.Aws_Access_Key_Id());
		assertEquals("local-secret-key", s3.Aws_Secret_Access_Key());
		assertNull(config.getValue("no_such_key"));
		assertFalse(Files.exists(keys));
	}

	@Test
	void missingRequiredSectionGivesNull() throws IOException {
		// SECTIONS lacks [QueueService], so loadConfig returns null instead of throwing.
		assertNull(CumulisConfig.loadConfig(write("no_queue.toml", SECTIONS)));
	}

	@Test
	void activationTtlsFromAccountWithDefaults() throws IOException {
		// Adding [QueueService] completes the required sections; [Account] carries the two TTL
		// strings.
		CumulisConfig config = CumulisConfig.loadConfig(write("a.toml", SECTIONS + "[QueueService]\n[Account]\n"
				+ "NewAccountEmailActivationTTL = \"2h\"\nNewAccountPhoneActivationTTL = \"0s\"\n"));
		assertEquals(Duration.ofHours(2), config.GetNewAccountEmailActivationTTL());
		// a zero duration is malformed
		assertEquals(CumulisConfig.DEFAULT_PHONE_DURATION, config.GetNewAccountPhoneActivationTTL());

		config = CumulisConfig.loadConfig(write("b.toml", SECTIONS + "[QueueService]\n[Account]\n"
				+ "NewAccountPhoneActivationTTL = \"90s\"\n"));
		// The email TTL is absent here, so its default applies, while the 90s phone value is kept.
		assertEquals(CumulisConfig.DEFAULT_EMAIL_DURATION, config.GetNewAccountEmailActivationTTL());
		assertEquals(Duration.ofSeconds(90), config.GetNewAccountPhoneActivationTTL());
	}
}
