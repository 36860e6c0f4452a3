/*
 * Integration tests of CassandraDB, run through one INoSqlDB_C taken from NoSqlDBFactory_C. They
 * cover mapper saves, reads and deletes; a reflective check that every mapped model class fits the
 * schema; raw reads and writes through column/value maps; updates; three kinds of delete; a batch
 * with a full dump; schema administration; the retry decision for timed-out writes; and errors for
 * missing rows and unsupported value types. row() builds the column maps and data() reads blob
 * columns back.
 */
package com.dalteren.db.nosql.cassandra;

import static org.junit.jupiter.api.Assertions.*;

import com.dalteren.cerrors.CException;
import com.dalteren.config.CumulisConfig;
import com.dalteren.db.nosql.INoSqlDB_C;
import com.dalteren.db.nosql.NoSqlDBFactory_C;
import com.dalteren.model.sc.FileUpload;
import com.dalteren.model.sc.FileUploadType;
import com.datastax.driver.core.BatchStatement;
import com.datastax.driver.core.ConsistencyLevel;
import com.datastax.driver.core.Row;
import com.datastax.driver.core.SimpleStatement;
import com.datastax.driver.core.WriteType;
import com.datastax.driver.core.policies.RetryPolicy.RetryDecision;
import com.datastax.driver.core.utils.Bytes;
import com.datastax.driver.mapping.Mapper;
import com.datastax.driver.mapping.MappingManager;
import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;
import com.datastax.driver.mapping.annotations.UDT;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** CassandraDB's jobs through NoSqlDBFactory_C on the Cassandra at 127.0.0.1:9042 with the shipped schema. */
class CassandraDBTest {

	/**
	 * Set once in connect and shared by every test in the class.
	 */
	static INoSqlDB_C db;

	@BeforeAll
	static void connect() {
		assertNotNull(CumulisConfig.loadConfig("conf/cumulis3.conf", null));
		db = NoSqlDBFactory_C.getDefault();
	}

	/** Column/value pairs in the given order. */
	static Map<String, Object> row(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		// Arguments are read two at a time as column then value. An odd count throws
		// ArrayIndexOutOfBoundsException at the last key, and a non-String column throws
		// ClassCastException.
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	static byte[] data(Row r) {
		ByteBuffer b = r.getBytes("data");
		// A null blob reads back as null, which lets tests assert a column was stored empty.
		return b == null ? null : Bytes.getArray(b);
	}

	@Test
	void mapperStoresReadsUpdatesAndDeletes() throws CException {
		Mapper<FileUpload> mapper = db.getMapperManager().mapper(FileUpload.class);
		FileUpload f = new FileUpload();
		f.vid = "v1";
		f.fid = "f1";
		f.file_name = "a.png";
		f.field_type = FileUploadType.ICON_IMAGE;
		mapper.save(f);
		// The enum comes back through the mapper, and the raw read shows it stored as its name
		// text.
		assertEquals(FileUploadType.ICON_IMAGE, mapper.get("v1", "f1").field_type);
		assertEquals("ICON_IMAGE", db.Get_Value_From_Id("r", "app_artifact", "vid", "v1").getString("field_type"));
		f.file_name = "b.png";
		// A second save with the same vid and fid overwrites the row instead of adding one.
		mapper.save(f);
		assertEquals("b.png", mapper.get("v1", "f1").file_name);
		mapper.delete(f);
		assertNull(mapper.get("v1", "f1"));
	}

	/**
	 * Gives one fixed value per key field type. Any other type is taken as an enum and gets its
	 * first constant. A type that is neither makes getEnumConstants return null, and the indexing
	 * then throws.
	 */
	static Object key(Class<?> t) {
		if (t == String.class) return "k";
		if (t == int.class || t == Integer.class) return 1;
		if (t == long.class || t == Long.class) return 1L;
		if (t == Instant.class) return Instant.ofEpochMilli(1000);
		if (t == Date.class) return new Date(1000);
		return t.getEnumConstants()[0];
	}

	/** The schema holds every table and UDT the model maps, with the CQL types its codecs need. */
	@Test
	@SuppressWarnings({ "rawtypes", "unchecked" })
	void everyMappedClassRoundTrips() throws Exception {
		MappingManager mm = db.getMapperManager();
		Path root = Path.of("target/classes");
		List<String> names = new ArrayList<>();
		// Scans compiled classes under target/classes, so the model must be compiled before this
		// runs. Each relative path becomes a class name by dropping .class and turning '/' into
		// '.'.
		try (Stream<Path> s = Files.walk(root.resolve("com/dalteren/model"))) {
			s.filter(p -> p.toString().endsWith(".class")).forEach(p -> names.add(root.relativize(p).toString()));
		}
		int tables = 0, udts = 0;
		for (String name : names) {
			Class<?> c = Class.forName(name.replace(".class", "").replace('/', '.'));
			if (c.isAnnotationPresent(UDT.class)) {
				// Building the UDT codec is itself the check that the schema holds a matching
				// type.
				mm.udtCodec(c);
				udts++;
			}
			if (!c.isAnnotationPresent(Table.class)) {
				continue;
			}
			List<Field> keys = new ArrayList<>();
			for (Field f : c.getDeclaredFields()) {
				if (f.isAnnotationPresent(PartitionKey.class) || f.isAnnotationPresent(ClusteringColumn.class)) {
					keys.add(f);
				}
			}
			// Partition key fields come first and clustering columns after, each group ordered by
			// its annotation index. This is the order in which Mapper.get and delete take key
			// values.
			keys.sort(Comparator.comparingInt((Field f) -> f.isAnnotationPresent(PartitionKey.class) ? 0 : 1)
					.thenComparingInt(f -> f.isAnnotationPresent(PartitionKey.class)
							? f.getAnnotation(PartitionKey.class).value() : f.getAnnotation(ClusteringColumn.class).value()));
			// Each table class must have a public no-argument constructor.
			Object o = c.getConstructor().newInstance();
			Object[] values = new Object[keys.size()];
			for (int i = 0; i < values.length; i++) {
				keys.get(i).setAccessible(true);
				// Only key fields are set; values[i] keeps the same object, so get and delete use
				// exactly the saved key.
				keys.get(i).set(o, values[i] = key(keys.get(i).getType()));
			}
			Mapper m = mm.mapper(c);
			m.save(o);
			// The class name is the failure message, so a failure names the table that did not
			// round-trip.
			assertNotNull(m.get(values), c.getName());
			m.delete(values);
			tables++;
		}
		// These counts must be updated whenever a mapped table or UDT is added or removed.
		assertEquals(45, tables);
		assertEquals(14, udts);
	}

	@Test
	void rawRowAccess() throws CException {
		byte[] d = { 1, 2 };
		db.setValue("r", "test.table_1", row("id", "a", "data", d));
		// Row b stores a null blob, which getValuesFromId below must still return.
		db.setValue("r", "test.table_1", row("id", "b", "data", null));
		db.setValue("r", "test.table_2", row("cursor", 1, "id", "a", "data", d));
		// The same stored row is read through getValues, getResults, getValuesWhere and
		// Get_Value_From_Id.
		assertArrayEquals(d, data(db.getValues("r", "test.table_2", row("cursor", 1, "id", "a")).get(0)));
		assertArrayEquals(d, data(db.getResults("r", "test.table_2", row("cursor", 1, "id", "a")).one()));
		assertEquals(1, db.getValuesWhere("r", "test.table_2", "cursor = 1 AND id = 'a'").size());
		assertArrayEquals(d, data(db.Get_Value_From_Id("r", "test.table_1", "id", "a")));
		assertEquals(2, db.getValuesFromId("r", "test.table_1", "id", List.of("a", "b")).size());
	}

	@Test
	void setValuesPutsEachValueInItsColumn() throws CException {
		byte[] d = { 3 };
		// Both rows share cursor 2 and are read back together. The asserts expect s1's row first
		// and s2's null blob second.
		assertTrue(db.setValues("r", List.of(row("id", "s1", "cursor", 2, "data", d), row("id", "s2", "cursor", 2, "data", null)),
				"test.table_2", new String[] { "id", "cursor" }));
		List<Row> rows = db.getValues("r", "test.table_2", row("cursor", 2));
		assertEquals(2, rows.size());
		assertArrayEquals(d, data(rows.get(0)));
		assertNull(data(rows.get(1)));
	}

	@Test
	void updateValueInBothForms() throws CException {
		db.setValue("r", "test.table_1", row("id", "u", "data", new byte[] { 1 }));
		((CassandraDB) db).updateValue("r", "test.table_1", "data = 0x02", "id = 'u'");
		assertArrayEquals(new byte[] { 2 }, data(db.Get_Value_From_Id("r", "test.table_1", "id", "u")));
		db.updateValue("r", "test.table_1", "id = 'u'", "data = 0x03", "CassandraDBTest");
		assertArrayEquals(new byte[] { 3 }, data(db.Get_Value_From_Id("r", "test.table_1", "id", "u")));
	}

	@Test
	void deleteRowInItsThreeForms() throws CException {
		db.setValue("r", "test.table_1", row("id", "d1"));
		assertTrue(db.deleteRow("test.table_1", "id", "d1", "r"));
		// getValues returns null, not an empty list, when no row matches.
		assertNull(db.getValues("r", "test.table_1", row("id", "d1")));

		db.Execute("r", "INSERT INTO orders_by_owner (cursor, owner_id, created_date, id) VALUES (1, 'o', 5, 'x')", "t");
		// The row is inserted by raw CQL, then deleted by column and value arrays given in
		// matching order; created_date is passed as the long 5L.
		assertTrue(db.deleteRow("orders_by_owner", new String[] { "cursor", "owner_id", "created_date" },
				new Object[] { 1, "o", 5L }, "r"));
		assertNull(db.getValues("r", "orders_by_owner", row("cursor", 1, "owner_id", "o")));

		db.setValue("r", "test.table_2", row("cursor", 3, "id", "d3"));
		// This form of deleteRow takes the key as a row() map.
		assertTrue(db.deleteRow("r", "test.table_2", row("cursor", 3, "id", "d3")));
		assertNull(db.getValues("r", "test.table_2", row("cursor", 3)));
	}

	@Test
	void executeBatchAndDumpEveryRow() throws CException {
		// Truncating first makes the dump count only the 150 rows inserted here, all sent in one
		// unlogged batch.
		db.Execute("r", "TRUNCATE test.table_1", "CassandraDBTest");
		BatchStatement batch = new BatchStatement(BatchStatement.Type.UNLOGGED);
		for (int i = 0; i < 150; i++) {
			batch.add(new SimpleStatement("INSERT INTO test.table_1 (id, data) VALUES (?, ?)", "k" + i, ByteBuffer.wrap(new byte[] { 1 })));
		}
		db.Execute_Batch("r", batch, "CassandraDBTest");
		assertEquals(150, db.getTableDumpAccountV1("r", "test.table_1").size());
	}

	@Test
	void schemaAdministration() throws CException {
		CassandraDB cdb = (CassandraDB) db;
		// SimpleStrategy with replication factor 1 is enough for the single local node.
		assertTrue(db.createKeySpace("dl_admin", "SimpleStrategy", Map.of("replication_factor", "1")));
		assertTrue(db.CreateTable("r", "dl_admin.t", Map.of("id", "text", "n", "int"), List.of("id")));
		// The index on n is what lets getValues filter on that non-key column below.
		assertTrue(db.CreateIndexes("r", "dl_admin.t", List.of("n")));
		assertTrue(cdb.Tables("r", "dl_admin", "CassandraDBTest").stream().anyMatch(t -> t.getName().equals("t")));
		assertEquals(1, cdb.Table("r", "dl_admin", "t", "CassandraDBTest").getIndexes().size());
		db.setValue("r", "dl_admin.t", row("id", "a", "n", 7));
		assertEquals(1, db.getValues("r", "dl_admin.t", row("n", 7)).size());
		db.Truncate_Table("r", "dl_admin.t", "CassandraDBTest");
		assertNull(db.getValues("r", "dl_admin.t", row("id", "a")));
		db.Drop_Table("r", "dl_admin.t", true, "CassandraDBTest");
		// Table returns null once the table has been dropped.
		assertNull(cdb.Table("r", "dl_admin", "t", "CassandraDBTest"));
	}

	/** A timed-out counter update may have been applied, so it is not sent again; a plain write is. */
	@Test
	void timedOutCounterUpdateIsNotResent() {
		CustomRetryPolicy p = new CustomRetryPolicy(3, 3, 3, 3);
		SimpleStatement s = new SimpleStatement("UPDATE test.counts SET n = n + 1 WHERE id = 'a'");
		// Both calls are a first attempt (retry count 0) with 1 of 2 required acknowledgements
		// received; only the write type differs.
		assertEquals(RetryDecision.Type.RETHROW, p.onWriteTimeout(s, ConsistencyLevel.LOCAL_QUORUM, WriteType.COUNTER, 2, 1, 0).getType());
		assertEquals(RetryDecision.Type.RETRY, p.onWriteTimeout(s, ConsistencyLevel.LOCAL_QUORUM, WriteType.SIMPLE, 2, 1, 0).getType());
	}

	@Test
	void missingRowAndUnsupportedType() throws CException {
		// A missing row makes Get_Value_From_Id throw with error id resource_not_found, while
		// getValues gives null for the same lookup.
		CException e = assertThrows(CException.class, () -> db.Get_Value_From_Id("r", "test.table_1", "id", "none"));
		assertEquals("resource_not_found", e.getCError().id);
		assertNull(db.getValues("r", "test.table_1", row("id", "none")));
		// A UUID value is a type the raw-row methods reject with CException.
		Object odd = UUID.randomUUID();
		assertThrows(CException.class, () -> db.getValues("r", "test.table_1", row("id", odd)));
		assertThrows(CException.class, () -> db.getResults("r", "test.table_1", row("id", odd)));
		assertThrows(CException.class, () -> db.deleteRow("test.table_1", "id", odd, "r"));
	}
}
