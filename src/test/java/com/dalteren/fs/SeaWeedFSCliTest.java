/*
 * Runs the shared file-server jobs with Component "swfs", plus two checks on ids that name no
 * stored file: Exists answers false without setting an error, and Update returns false.
 */
package com.dalteren.fs;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The file jobs through SeaWeedFSCli on the SeaweedFS stand-in (stubs/seaweedfs). */
class SeaWeedFSCliTest extends FileServerJobs {
	SeaWeedFSCliTest() {
		super("swfs");
	}

	@Test
	void existsOnAMissingFileIsFalseNotAFailure(@TempDir Path tmp) throws Exception {
		IFileServer fs = fileServer(tmp);
		// "1,0" is the same probe id that usable polls with while waiting for a node.
		assertFalse(fs.Exists("1,0"));
		assertFalse(fs.isError());
	}

	@Test
	void updateOfAnIdOnNoVolumeIsFalse(@TempDir Path tmp) throws Exception {
		IFileServer fs = fileServer(tmp);
		assertFalse(fs.Update("2,0", new ByteArrayInputStream("bytes".getBytes())));
	}
}
