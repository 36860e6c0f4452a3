/*
 * Gets a connection from MySQLConnectionFactory and runs a parameterised SELECT. It expects 41 + 1
 * = 42 from the bound parameter and speech2text as the current database, so the factory's default
 * schema is checked too.
 */
package com.dalteren.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

/** Needs MariaDB on 127.0.0.1:3306 (servers/mariadb/start.sh). */
class MySQLConnectionFactoryTest {

	@Test
	void parameterisedQuery() throws Exception {
		try (Connection c = MySQLConnectionFactory.getConnection();
				PreparedStatement ps = c.prepareStatement("SELECT ? + 1, DATABASE()")) {
			ps.setInt(1, 41);
			ResultSet rs = ps.executeQuery();
			assertTrue(rs.next());
			assertEquals(42, rs.getInt(1));
			assertEquals("speech2text", rs.getString(2));
		}
	}
}
