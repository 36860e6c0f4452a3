/*
 * Tests NoSqlDBParent against a live Cassandra: a repeated connect keeps the open session, JWT
 * validation and access checks run, and a reconnect works after close. validate_jwt and has_access
 * give null when the check passes and a non-null result when it fails.
 */
package com.dalteren.db.nosql;

import static org.junit.jupiter.api.Assertions.*;

import com.dalteren.cerrors.CException;
import com.dalteren.config.CumulisConfig;
import com.dalteren.model.core.JWT;
import com.datastax.driver.core.Session;

import java.util.Map;

import org.junit.jupiter.api.Test;

/** NoSqlDBParent over NoSqlDBFactory_C's accessor on the Cassandra at 127.0.0.1:9042. */
class NoSqlDBParentTest {

	@Test
	void connectChecksJwtAndCloses() throws CException {
		assertNotNull(CumulisConfig.loadConfig("conf/cumulis3.conf", null));
		INoSqlDB_C db = NoSqlDBFactory_C.getDefault();
		NoSqlDBParent parent = new NoSqlDBParent(db, null);
		Session session = db.getMapperManager().getSession();

		assertTrue(parent._connect());
		// Calling _connect again while the session is open must not replace the session object.
		assertSame(session, db.getMapperManager().getSession(), "a second connect keeps the open session");

		JWT jwt = new JWT(Map.of("uid", "u1", "pid", "p1", "scp", "user"));
		assertNull(parent.validate_jwt(jwt, "t", "r"));
		assertNotNull(parent.validate_jwt(null, "t", "r"));
		assertNull(parent.has_access(jwt, "u1", "p1", "t", "r"));
		// u2 differs from the token's uid, so access is refused.
		assertNotNull(parent.has_access(jwt, "u2", "p1", "t", "r"));

		// close shuts the session's cluster, so the next _connect has to open a fresh, unclosed
		// session.
		parent.close();
		assertTrue(session.getCluster().isClosed());
		assertTrue(parent._connect());
		assertFalse(db.getMapperManager().getSession().isClosed());
		parent.close();
	}
}
