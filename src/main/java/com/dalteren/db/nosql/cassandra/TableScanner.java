/*
 * Walks a whole table in token order, one page at a time, building CQL text from the key and
 * column strings that TableHelper produces. Each page is a range query for tokens above the last
 * token seen, capped by a page size, followed by an unlimited query for every row at the page's
 * final token, so a partition cut off by the limit is returned whole. hasNext fills an internal
 * row list that fetch then exposes; nextResult pages the same way and hands the rows to a driver
 * Mapper through a list-backed ResultSet. _token is the cursor both methods share, and it advances
 * with every page.
 */
package com.dalteren.db.nosql.cassandra;

import com.datastax.driver.core.ColumnDefinitions;
import com.datastax.driver.core.ExecutionInfo;
import com.datastax.driver.core.ResultSet;
import com.datastax.driver.core.Row;
import com.datastax.driver.core.TableMetadata;
import com.datastax.driver.mapping.Mapper;
import com.datastax.driver.mapping.Result;
import com.google.common.util.concurrent.ListenableFuture;
import com.dalteren.cerrors.CException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class TableScanner<T> {
    /**
     * Default row limit for the range query; the bulk query for the final token can add more rows
     * than this.
     */
    private final int PAGE_SIZE = 100;
    private CassandraDB _db;
    private TableHelper _th;
    private String _part_key_str;
    private String _column_str;
    /**
     * Rows of the current page; each hasNext or nextResult call clears and refills it, and fetch
     * hands it out as is.
     */
    private LinkedList<Row> _row_list;
    private String _table_name;
    /**
     * Once true, hasNext returns false and nextResult returns null without querying.
     */
    private boolean _latest_data;
    /**
     * Scan cursor holding the token of the last row read; starting at Long.MIN_VALUE makes the
     * first range query ask for every token above the smallest long.
     */
    private long _token;

    public String Get_Columns_Str(){
      return _column_str;
    }

    public TableScanner(CassandraDB db, String keyspace, String table_name) throws CException {
      TableMetadata tm = db.Table("xxxx", keyspace, table_name, "TableScanner::TableScanner");
      _th = TableHelper.fromTable(tm);
      _db = db;
      _part_key_str = _th.partsAsString();
      _column_str = _th.colsAsString();
      _row_list = new LinkedList<Row>();
      // The FROM clause uses this keyspace-qualified name.
      _table_name = keyspace + "." + table_name;
      _latest_data = false;
      _token = Long.MIN_VALUE;
    }

    public TableScanner(CassandraDB db, TableMetadata tm) throws CException {
      _db = db;
      _th = TableHelper.fromTable(tm);
      _part_key_str = _th.partsAsString();
      _column_str = _th.colsAsString();
      _row_list = new LinkedList<Row>();
      _table_name = tm.getKeyspace().getName() + "." + tm.getName();
      _latest_data = false;
      _token = Long.MIN_VALUE;
    }

    public boolean hasNext() throws CException {
      return hasNext(PAGE_SIZE); 
    }

    public boolean hasNext(int page_size) throws CException {
      ResultSet rs = null;
      String query_r;
      Row row;

      if (_latest_data == true) {
        return false;
      }

      // Column 0 of every result row is the partition key token, a bigint, which is why rows are
      // read with getLong(0); the table's columns follow in name order.
      query_r =
            "SELECT TOKEN("
                + _part_key_str
                + "),"
                + _column_str
                + " FROM "
                + _table_name
                + " WHERE TOKEN("
                + _part_key_str
                + ")>"
                + _token
                + " LIMIT "
                + page_size;
      rs = _db.Execute("xxxxx", query_r, "TableScanner::hasNext("+ page_size + ")");
      // A null or empty result ends the call with false and leaves _token where it was.
      if (rs == null) {
        return false;
      }
      if (rs.isExhausted()) {
        return false;
      }
      _row_list.clear();
      // After this loop _token holds the token of the last row returned, the point the next page
      // starts after.
      for (Row r : rs) {
        _row_list.add(r);
        _token = r.getLong(0);
      }
      if (_row_list.size() == 0) {
        _latest_data = true;
        return false;
      }
      // Drops trailing rows that share the last token, since the limit may have cut that partition
      // short. E.g. with page size 3 and tokens 5,7,7, both rows at 7 are removed, the row at 5 is
      // put back and _token stays 7; if every row has the last token the list ends empty.
      while (_row_list.size() != 0) {
        long token;
        row = _row_list.removeLast();
        token = row.getLong(0);
        if (token != _token) {
          // puts the row back, if its token != last token
          _row_list.add(row);
          break;
        }
      }

      //retrieve all rows based on the same token as the last row in bulk
      query_r =
          "SELECT TOKEN("
              + _part_key_str
              + "),"
              + _column_str
              + " FROM "
              + _table_name
              + " WHERE TOKEN("
              + _part_key_str
              + ")="
              + _token;
      // This query has no LIMIT, so a large partition at the final token comes back in full; for
      // tokens 5,7,7 it might return three rows at 7, giving a page of four.
      rs = _db.Execute("xxxxx", query_r, "TableScanner::hasNext(unlimited)");
      for (Row r : rs) {
        _row_list.add(r);
      }


      // True whenever rows remain from the range page or the bulk query; the next call resumes
      // above _token.
      if (_row_list.size() > 0) {
        return true;
      }
      return false;
    }

    /*
     * obtain the next page of rows, mapped to a list of T by the given mapper.
     *
     */
    public List<T> nextResult(int page_size, Mapper<T> mapper) throws CException {
      ResultSet rs = null;
      String query_r;
      Row row;

      // Paging mirrors hasNext, but a finished or empty scan returns null instead of false.
      if (_latest_data == true) {
        return null;
      }

      query_r =
              "SELECT TOKEN("
                  + _part_key_str
                  + "),"
                  + _column_str
                  + " FROM "
                  + _table_name
                  + " WHERE TOKEN("
                  + _part_key_str
                  + ")>"
                  + _token
                  + " LIMIT "
                  + page_size;
      rs = _db.Execute("xxxxx", query_r, "TableScanner::hasNext("+ page_size + ")");
      if (rs == null) {
        return null;
      }
      if (rs.isExhausted()) {
        return null;
      }
      _row_list.clear();
      for (Row r : rs) {
        _row_list.add(r);
        _token = r.getLong(0);
      }
      if (_row_list.size() == 0) {
        _latest_data = true;
        return null;
      }
      while (_row_list.size() != 0) {
        long token;
        row = _row_list.removeLast();
        token = row.getLong(0);
        if (token != _token) {
          // puts the row back, if its token != last token
          _row_list.add(row);
          break;
        }
      }

      //retrieve all rows based on the same token as the last row in bulk
      query_r =
              "SELECT TOKEN("
                      + _part_key_str
                      + "),"
                      + _column_str
                      + " FROM "
                      + _table_name
                      + " WHERE TOKEN("
                      + _part_key_str
                      + ")="
                      + _token;
      rs = _db.Execute("xxxxx", query_r, "TableScanner::hasNext(unlimited)");

      for (Row r : rs) {
        _row_list.add(r);
      }

      //convert the internal row list to a List<T>
      ScannerResultSet scannerResultSet = new ScannerResultSet();
      scannerResultSet.addRows(_row_list);
      // The bulk query's result set supplies column definitions and execution info, while the rows
      // themselves come from _row_list.
      scannerResultSet.setInternal(rs);


      Result<T> result = mapper.map(scannerResultSet);
      // Copies the mapped results into a new list, so the caller gets a list separate from the
      // wrapper.
      return new ArrayList<T>(result.all());
    }

    /**
     * Returns the live internal list, not a copy; it reflects the last hasNext call and is cleared
     * by the next one.
     */
    public List<Row> fetch() {
      return _row_list;
    }

    /**
     * Minimal ResultSet over a fixed list of rows, letting the mapper consume a page assembled
     * from two separate queries.
     */
    private class ScannerResultSet implements ResultSet {
		List<Row> rows = new ArrayList<Row>();
		ResultSet internal;
		void setInternal(ResultSet internal) {
			this.internal = internal;
		}
		void addRows(List<Row> rows) {
			this.rows.addAll(rows);
		}
    	
		@Override
		public boolean isExhausted() {
			if (rows == null || rows.size() == 0)
				return true;
			return false;
		}

		@Override
		public boolean isFullyFetched() {
			if (rows == null || rows.size() == 0)
				return true;
			return false;
		}

		@Override
		public int getAvailableWithoutFetching() {
			if (rows == null || rows.size() == 0)
				return 0;
			return rows.size();
		}

		@Override
		public ListenableFuture<ResultSet> fetchMoreResults() {
			return null;
		}

		/**
		 * one() and all() drain the list, so each row is handed out once; iterator() leaves the
		 * rows in place.
		 */
		@Override
		public Row one() {
			if (rows == null || rows.size() == 0)
				return null;
			Row row = rows.get(0);
			rows.remove(0);
			return row;
		}

		@Override
		public List<Row> all() {
			// Returns null rather than an empty list when no rows remain.
			if (rows == null || rows.size() == 0)
				return null;
			List<Row> cloned = new ArrayList<Row>();
			cloned.addAll(rows);
			rows.clear();//make sure there is no more rows
			return cloned;
		}

		@Override
		public Iterator<Row> iterator() {
			return rows.iterator();
		}

		/**
		 * Metadata calls delegate to the wrapped result set, so setInternal must run before any of
		 * them.
		 */
		@Override
		public ExecutionInfo getExecutionInfo() {
			return internal.getExecutionInfo();
		}

		@Override
		public List<ExecutionInfo> getAllExecutionInfo() {
			return internal.getAllExecutionInfo();
		}

		@Override
		public ColumnDefinitions getColumnDefinitions() {
			return internal.getColumnDefinitions();
		}

		@Override
		public boolean wasApplied() {
			return internal.wasApplied();
		}
    	
    }
  }
