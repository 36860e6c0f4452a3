/*
 * Keeps one shared INoSqlDB_C: a CassandraDB created and connected by the static initializer when
 * the class is first initialized, and handed out by getDefault.
 */
package com.dalteren.db.nosql;

import com.dalteren.cerrors.CException;
import com.dalteren.db.nosql.cassandra.CassandraDB;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class NoSqlDBFactory_C {
  private static Logger _logger = LogManager.getLogger(NoSqlDBFactory_C.class);

  /**
   * Public, static and mutable; it is null whenever connecting failed, so getDefault callers must
   * check for null.
   */
  public static INoSqlDB_C _nosql = null;

  public static INoSqlDB_C getDefault() {
    return _nosql;
  }

  // Static initializer
  static {
    _nosql = new CassandraDB();
    try {
      _nosql.connect();
    } catch (CException e) {
      System.err.println(
        "[ERROR] Failed to connect to Cassandra! NullPointerException will follow shortly, "
          + "error message: " + e.getMessage());
      _logger.error(
        "[ERROR] Failed to connect to Cassandra! NullPointerException will follow shortly, "
          + "error message: " + e.getMessage());
      _nosql = null;
    } catch (Exception e) {
      System.err.println(
        "[ERROR] Failed to connect to Cassandra! NullPointerException will follow shortly, "
          + "error message: " + e.getMessage());
      _logger.error(
        "[ERROR] Failed to connect to Cassandra! NullPointerException will follow shortly, "
          + "error message: " + e.getMessage());
      _nosql = null;
    }
  }
}
