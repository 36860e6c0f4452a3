package com.dalteren.fs;

import static org.junit.jupiter.api.Assertions.*;

import com.dalteren.config.CumulisConfig;
import com.dalteren.config.T_StorageModule;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The IFileServer jobs, run on each backend's server (S3CliTest, SeaWeedFSCliTest) with the
 * conf's [Storage.NATS_Storage] and the given Component, as FileServerFactory builds it.
 */
public abstract class FileServerJobs {

	private final String component;

	FileServerJobs(String component) {
		this.component = component;
	}

	/**
	 * Waits (bounded) until fs can pick a node: S3Cli picks none before its first health pass, ~10 s
	 * in. The probe is a SeaweedFS-shaped id that no Store hands out.
	 */
	public static IFileServer usable(IFileServer fs) throws InterruptedException {
		// Exists runs first so isError and getError describe the probe. The loop ends on a found
		// probe, no error, or any other error id. 60 rounds of 500 ms cap the wait at 30 s.
		for (int i = 0; i < 60 && !fs.Exists("1,0") && fs.isError() && "temporarily_unavailable".equals(fs.getError().id); i++) {
			Thread.sleep(500);
		}
		return fs;
	}

	/** The conf's [Storage.NATS_Storage] with this Component, as FileServerFactory builds it, once usable. */
	IFileServer fileServer(Path tmp) throws Exception {
		// Loading the keys deletes their file: load a copy.
		Path keys = Files.copy(Path.of("conf/keys_dl3.example.json"), tmp.resolve("keys.json"));
		// The config is loaded from the copied keys file, never from the example itself.
		T_StorageModule sm = CumulisConfig.loadConfig("conf/cumulis3.conf", keys.toString()).Storage.NATS_Storage;
		// Set after loading, so one conf serves both backends: "s3" or "swfs" from the subclass.
		sm.Component = component;
		return usable(FileServerFactory.getFileServer(sm));
	}

	@Test
	void storeReadUpdateExistsDelete(@TempDir Path tmp) throws Exception {
		IFileServer fs = fileServer(tmp);

		// No extension: S3Cli guesses the MIME type from the stream.
		Path file = tmp.resolve("job-file");
		Files.writeString(file, "first bytes");
		String id;
		try (InputStream in = new FileInputStream(file.toFile())) {
			id = fs.Store("job-file", in);
		}
		// The message supplier runs only when the assertion fails, so getError is read only then.
		assertNotNull(id, () -> "Store: " + fs.getError().cause);
		assertArrayEquals("first bytes".getBytes(), fs.Read(id));

		// The new content is longer than the first, so a short read or a partial overwrite would
		// show.
		Files.writeString(file, "second, longer bytes");
		try (InputStream in = new FileInputStream(file.toFile())) {
			assertTrue(fs.Update(id, in), () -> "Update: " + fs.getError().cause);
		}
		assertArrayEquals("second, longer bytes".getBytes(), fs.Read(id));
		assertTrue(fs.Exists(id));

		assertTrue(fs.Delete(id));
		assertFalse(fs.Exists(id));
		// After Delete, Read gives null and leaves the error flag set.
		assertNull(fs.Read(id));
		assertTrue(fs.isError());
	}

	/** A stream in parts, as from the network: available() counts the first part only. */
	static InputStream parts(String first, String second) {
		// SequenceInputStream's available() reports only the current part, so a reader must go on
		// to end of stream.
		return new SequenceInputStream(new ByteArrayInputStream(first.getBytes()), new ByteArrayInputStream(second.getBytes()));
	}

	@Test
	void storeAndUpdateSendTheWholeStream(@TempDir Path tmp) throws Exception {
		IFileServer fs = fileServer(tmp);
		String id = fs.Store("parts.txt", parts("first part, ", "second part"));
		assertArrayEquals("first part, second part".getBytes(), fs.Read(id));
		assertTrue(fs.Update(id, parts("third, ", "fourth")));
		assertArrayEquals("third, fourth".getBytes(), fs.Read(id));
		assertTrue(fs.Delete(id));
	}
}
