/*
 * Tests copying a row between tables with TableHelper and QueryHelper. A QueryHelper built from a
 * source row gives its column list and its values as CQL text, put adds or replaces a column, and
 * areValuesEqual compares a held value with what the copy reads back. Tables are created in the
 * test keyspace only if missing, so runs reuse them.
 */
package com.dalteren.db.nosql.cassandra;

import static org.junit.jupiter.api.Assertions.*;

import com.dalteren.cerrors.CException;
import com.dalteren.config.CumulisConfig;
import com.dalteren.db.nosql.NoSqlDBFactory_C;
import com.datastax.driver.core.ColumnMetadata;
import com.datastax.driver.core.Row;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Copying a row to another table with TableHelper/QueryHelper, and comparing the copy, on 127.0.0.1:9042. */
class TableHelperTest {

	static CassandraDB db;

	@BeforeAll
	static void connect() {
		assertNotNull(CumulisConfig.loadConfig("conf/cumulis3.conf", null));
		db = (CassandraDB) NoSqlDBFactory_C.getDefault();
	}

	@Test
	void copiesAndComparesARow() throws CException {
		// The columns cover text, int, bigint, boolean, blob and timestamp. note is left out of
		// the insert, so a null column is copied too.
		String cols = "id text PRIMARY KEY, n int, big bigint, flag boolean, data blob, ts timestamp, note text";
		db.Execute("r", "CREATE TABLE IF NOT EXISTS test.copy_src (" + cols + ")", "t");
		// The destination adds a set<text> column that the source table lacks.
		db.Execute("r", "CREATE TABLE IF NOT EXISTS test.copy_dst (" + cols + ", tags set<text>)", "t");
		db.Execute("r", "INSERT INTO test.copy_src (id, n, big, flag, data, ts) VALUES ('r1', 7, 8, true, 0x0102, 1000)", "t");

		TableHelper th = TableHelper.fromTable(db.Table("r", "test", "copy_src", "t"));
		QueryHelper qh = th.NewQueryHelper(db.Get_Value_From_Id("r", "test.copy_src", "id", "r1"));
		// The value it's has an apostrophe, which valuesAsString must turn into a valid CQL
		// literal for the insert to succeed. LinkedHashSet keeps the element order fixed.
		qh.put("tags", new LinkedHashSet<>(List.of("x", "it's")));
		// colsAsString and valuesAsString must list columns and values in the same order for the
		// INSERT to line up.
		db.Execute("r", "INSERT INTO test.copy_dst (" + qh.colsAsString(true) + ") VALUES (" + qh.valuesAsString(true) + ")", "t");

		Row copy = db.Get_Value_From_Id("r", "test.copy_dst", "id", "r1");
		// Each source column is decoded from the copy by its metadata type, then compared with the
		// value the helper holds.
		for (ColumnMetadata cm : db.Table("r", "test", "copy_src", "t").getColumns()) {
			assertTrue(qh.areValuesEqual(cm.getName(), QueryHelper.decodeValueFromRow(cm, copy)), cm.getName());
		}
		assertEquals(Set.of("x", "it's"), copy.getSet("tags", String.class));
	}

	@Test
	void copiesADateColumn() throws CException {
		db.Execute("r", "CREATE TABLE IF NOT EXISTS test.dated (id text PRIMARY KEY, d date)", "t");
		db.Execute("r", "INSERT INTO test.dated (id, d) VALUES ('r1', '2024-05-06')", "t");
		TableHelper th = TableHelper.fromTable(db.Table("r", "test", "dated", "t"));
		QueryHelper qh = th.NewQueryHelper(db.Get_Value_From_Id("r", "test.dated", "id", "r1"));
		// Replacing id makes the insert create row r2 rather than overwrite r1.
		qh.put("id", "r2");
		db.Execute("r", "INSERT INTO test.dated (" + qh.colsAsString(true) + ") VALUES (" + qh.valuesAsString(true) + ")", "t");
		// getDate gives the driver's LocalDate, which areValuesEqual must match against the copied
		// date value.
		assertTrue(qh.areValuesEqual("d", db.Get_Value_From_Id("r", "test.dated", "id", "r2").getDate("d")));
	}
}
