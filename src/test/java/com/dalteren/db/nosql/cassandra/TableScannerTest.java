/*
 * Tests TableScanner paging through whole tables: raw rows of a table in another keyspace whose
 * partition key order differs from its column name order, and mapped entities of a cumulis table
 * through nextResult. Each test truncates and fills its table. It collects one distinct value per
 * row into a set and expects the set's size to equal the number of rows inserted.
 */
package com.dalteren.db.nosql.cassandra;

import static org.junit.jupiter.api.Assertions.*;

import com.dalteren.cerrors.CException;
import com.dalteren.config.CumulisConfig;
import com.dalteren.db.nosql.NoSqlDBFactory_C;
import com.dalteren.model.sc.AppSummaryByAccount;
import com.datastax.driver.core.BatchStatement;
import com.datastax.driver.core.Row;
import com.datastax.driver.core.SimpleStatement;
import com.datastax.driver.mapping.Mapper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Whole-table scans on the Cassandra at 127.0.0.1:9042, from a session on the configured keyspace
 * (cumulis), of tables with a composite partition key.
 */
class TableScannerTest {

	static CassandraDB db;

	@BeforeAll
	static void connect() {
		assertNotNull(CumulisConfig.loadConfig("conf/cumulis3.conf", null));
		db = (CassandraDB) NoSqlDBFactory_C.getDefault();
	}

	@Test
	void scansAnotherKeyspace() throws CException {
		// Key (b, a): declared order differs from name order.
		db.Execute("r", "CREATE TABLE IF NOT EXISTS test.scan_t (b text, a int, v text, PRIMARY KEY ((b, a)))", "t");
		db.Execute("r", "TRUNCATE test.scan_t", "t");
		BatchStatement batch = new BatchStatement(BatchStatement.Type.UNLOGGED);
		for (int i = 0; i < 250; i++) {
			// b takes 7 values through i % 7 and a is distinct for each i, so every one of the 250
			// rows is its own partition.
			batch.add(new SimpleStatement("INSERT INTO test.scan_t (b, a, v) VALUES (?, ?, ?)", "b" + i % 7, i, "v" + i));
		}
		db.Execute_Batch("r", batch, "t");

		TableScanner<Object> scanner = new TableScanner<>(db, "test", "scan_t");
		Set<String> seen = new HashSet<>();
		// Rows are read in steps, each hasNext(100) followed by fetch, until hasNext returns
		// false.
		while (scanner.hasNext(100)) {
			for (Row r : scanner.fetch()) {
				seen.add(r.getString("v"));
			}
		}
		assertEquals(250, seen.size());
	}

	@Test
	void nextResultMapsRows() throws CException {
		Mapper<AppSummaryByAccount> mapper = db.getMapperManager().mapper(AppSummaryByAccount.class);
		db.Truncate_Table("r", "app_summary_by_account", "t");
		for (int i = 0; i < 120; i++) {
			AppSummaryByAccount a = new AppSummaryByAccount();
			// uid cycles through u0, u1 and u2, spreading the 120 rows over 3 partitions.
			a.uid = "u" + i % 3;
			a.id = "app" + i;
			mapper.save(a);
		}

		// This constructor takes the table's metadata instead of keyspace and table names.
		TableScanner<AppSummaryByAccount> scanner = new TableScanner<>(db, db.Table("r", "cumulis", "app_summary_by_account", "t"));
		Set<String> seen = new HashSet<>();
		List<AppSummaryByAccount> page;
		// A null page ends the scan; each page's ids go into the set.
		while ((page = scanner.nextResult(50, mapper)) != null) {
			page.forEach(a -> seen.add(a.id));
		}
		assertEquals(120, seen.size());
	}
}
