/*
 * Runs the repository's small test programs through their main methods, capturing standard output,
 * and checks the printed results or the files they write.
 */
package com.dalteren.test;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The small programs' own logic; run from the repository root, as the README says. */
class ProgramsTest {

	interface Main {
		void run() throws Exception;
	}

	/**
	 * Swaps System.out for an autoflushing buffer while main runs and restores it in finally even
	 * when main throws; the buffer is read only after that.
	 */
	static String stdout(Main main) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			main.run();
		} finally {
			System.setOut(out);
		}
		return buf.toString();
	}

	@Test
	void uuidHasNoCollisions() throws Exception {
		assertTrue(stdout(() -> test_uuid.main(new String[0])).contains("Collisions: 0"));
	}

	@Test
	void dynamicTypes() throws Exception {
		String out = stdout(() -> test_dynamic_type.main(new String[0]));
		// The whole output is compared, including the blank line after the byte[] entry and \n
		// line endings.
		assertEquals("Boolean:bool=>true\nbyte[]:byte_array=>Hello World!\n\nDouble:float=>45.234354\n"
				+ "Integer:int=>34545\nLong:long=>34634543534545\nString:string=>Hello World!\n", out);
	}

	/** "c" writes FILE.c, "d" on that writes FILE.c.d, the original bytes again. */
	@Test
	void flateAndZipRestoreAFile(@TempDir Path dir) throws Exception {
		byte[] data = Files.readAllBytes(Paths.get("data/TestTrack02.json"));
		Path f = Files.write(dir.resolve("f"), data);
		stdout(() -> test_flate.main(new String[] { "c", f.toString() }));
		stdout(() -> test_flate.main(new String[] { "d", f + ".c" }));
		assertArrayEquals(data, Files.readAllBytes(Paths.get(f + ".c.d")));
		Path z = Files.write(dir.resolve("z"), data);
		stdout(() -> test_zip.main(new String[] { "c", z.toString() }));
		stdout(() -> test_zip.main(new String[] { "d", z + ".c" }));
		assertArrayEquals(data, Files.readAllBytes(Paths.get(z + ".c.d")));
	}

	/** It writes each decoded track to TestTrackNN.json.cbor in the working directory. */
	@Test
	void cborDbCodecTracks() throws Exception {
		String out = stdout(() -> test_cbordbcodec.main(new String[0]));
		for (int i = 1; i <= 15; i++) {
			// Files.delete throws when one of the 15 files is missing, which fails the test before
			// the output is checked.
			Files.delete(Paths.get(String.format("TestTrack%02d.json.cbor", i)));
		}
		// With text after the last OK, as a trailing newline gives, splitting yields one more
		// piece than matches: 15 OKs make 16 pieces.
		assertEquals(15, out.split("OK").length - 1, out);
		assertFalse(out.contains("FAILED"), out);
	}
}
