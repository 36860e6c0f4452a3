/*
 * Empties test.table_1 and test.table_2, then runs test_partition_size_vs_repair in a child JVM
 * with this test's classpath. It polls every half second, for up to a minute, until
 * getTableDumpAccountV1 returns non-null for both tables. The finally block destroys the child
 * whatever the outcome.
 */
package com.dalteren.test;

import static org.junit.jupiter.api.Assertions.*;

import com.dalteren.config.CumulisConfig;
import com.dalteren.db.nosql.INoSqlDB_C;
import com.dalteren.db.nosql.NoSqlDBFactory_C;

import java.io.File;

import org.junit.jupiter.api.Test;

/** test_partition_size_vs_repair, run as its own process, writes and reads test.table_1 and test.table_2 until stopped. */
class test_partition_size_vs_repairTest {

	@Test
	void writesBothTablesUntilStopped() throws Throwable {
		assertNotNull(CumulisConfig.loadConfig("conf/cumulis3.conf", null));
		INoSqlDB_C db = NoSqlDBFactory_C.getDefault();
		db.Execute("r", "TRUNCATE test.table_1", "t");
		db.Execute("r", "TRUNCATE test.table_2", "t");

		// Both streams go into one log under target, so an unread pipe cannot fill and block the
		// child.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				test_partition_size_vs_repair.class.getName(), "--config=conf/cumulis3.conf", "--key_file=target/no_keys.json")
				.redirectErrorStream(true).redirectOutput(new File("target/test_partition_size_vs_repair.log")).start();
		try {
			long end = System.currentTimeMillis() + 60000;
			while ((db.getTableDumpAccountV1("r", "test.table_1") == null || db.getTableDumpAccountV1("r", "test.table_2") == null)
					&& System.currentTimeMillis() < end) {
				Thread.sleep(500);
			}
			assertNotNull(db.getTableDumpAccountV1("r", "test.table_1"));
			assertNotNull(db.getTableDumpAccountV1("r", "test.table_2"));
			// The program runs until stopped, so it must still be running here.
			assertTrue(p.isAlive(), "still running");
		} finally {
			p.destroy();
		}
	}
}
