/*
 * Turns a table's driver metadata into the text pieces the table scanner splices into CQL: a
 * comma-joined partition key list, a comma-joined list of every column sorted by name, and a
 * name-to-type map. fromTable builds all three once, and the accessors then return them unchanged.
 * tokenValueofPartKey turns the value of a single-column partition key into a TOKEN(...)
 * expression, or into the smallest long when given null.
 */
package com.dalteren.db.nosql.cassandra;

import com.datastax.driver.core.ColumnMetadata;
import com.datastax.driver.core.DataType;
import com.datastax.driver.core.Row;
import com.datastax.driver.core.TableMetadata;
import com.dalteren.cerrors.CError;
import com.dalteren.cerrors.CException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class TableHelper {
  /**
   * Keyed by column name, so the TreeMap keeps entries in name order and iterator() yields them
   * sorted.
   */
  private Map<String, DataType.Name> _col2type = new TreeMap<String, DataType.Name>();
  private ArrayList<ColumnMetadata> _col_meta_list = null;
  private ArrayList<ColumnMetadata> _part_meta_list = null;
  private String _part_key_str = null;
  private String _column_str = null;
  private TableMetadata _tm = null;

  public Iterator<Map.Entry<String, DataType.Name>> iterator() {
    return _col2type.entrySet().iterator();
  }

  // quotes column names that are reserved CQL keywords
  private static String get_sanitized_column_name(ColumnMetadata cm) {
    String name = cm.getName();
    switch (name) {
      case "order":
        // Only the exact lowercase name order is quoted, so a column order becomes "order" while
        // any other name, including Order, passes through unchanged.
        name = "\"" + name + "\"";
        break;
    }
    return name;
  }

  public static TableHelper fromTable(TableMetadata tm) {
    boolean first = true;
    TableHelper th = new TableHelper();
    th._tm = tm;
    // Both lists are copies, so sorting the column list leaves the table metadata's own lists
    // untouched.
    th._col_meta_list = new ArrayList<ColumnMetadata>(tm.getColumns());
    th._part_meta_list = new ArrayList<ColumnMetadata>(tm.getPartitionKey());
    // Columns are sorted by name; the partition key keeps the table's key order, as TOKEN() needs.
    Collections.sort(th._col_meta_list, _col_comparator);

    for (ColumnMetadata col_def : th._col_meta_list) {
      th._col2type.put(col_def.getName(), col_def.getType().getName());
    }

    // Builds the key list in declared key order, e.g. keys id and order give id,"order"; with no
    // key columns _part_key_str stays null.
    for (ColumnMetadata cm : th._part_meta_list) {
      if (first) {
        first = false;
        th._part_key_str = get_sanitized_column_name(cm);
        continue;
      }
      th._part_key_str += "," + get_sanitized_column_name(cm);
    }

    first = true;
    // Same join over the sorted columns, e.g. columns b, a, order give a,b,"order".
    for (ColumnMetadata cm : th._col_meta_list) {
      if (first) {
        th._column_str = get_sanitized_column_name(cm);
        first = false;
        continue;
      }
      th._column_str += "," + get_sanitized_column_name(cm);
    }
    return th;
  }

  public QueryHelper NewQueryHelper(Row row) throws CException {
    return new QueryHelper(row, _col_meta_list);
  }

  public String partsAsString() {
    return _part_key_str;
  }

  public String colsAsString() {
    return _column_str;
  }

  public String tokenValueofPartKey(Object id) throws CException {
    ColumnMetadata part_key = null;
    String result = "";
    // The value becomes the sole TOKEN() argument, so only single-column partition keys are
    // accepted and composite keys throw.
    if (_part_meta_list.size() != 1) {
      throw new CException(
          CError.New(
              "malformed_parameter",
              "Unsupported Number of partition key :'"
                  + _part_meta_list.size()
                  + "' for table '"
                  + _tm.getName()
                  + "'",
              "tokenValueofPartKey"));
    }
    part_key = _part_meta_list.get(0);

    // Dispatches on the key's CQL type name; id must have the matching Java type, e.g. an Integer
    // for an int key, or the cast throws ClassCastException.
    switch (part_key.getType().toString()) {
      case "int":
        {
          if (id == null) {
            // A null id yields the smallest long as plain text instead of a TOKEN() call.
            result = String.valueOf(Long.MIN_VALUE);
          } else {
            // For id 42 this gives TOKEN(42).
            result = "TOKEN(" + String.valueOf((Integer) id) + ")";
          }
        }
        break;
      case "date":
      case "timestamp":
      case "time":
      case "bigint":
        {
          if (id == null) {
            result = String.valueOf(Long.MIN_VALUE);
          } else {
            result = "TOKEN(" + String.valueOf((Long) id) + ")";
          }
        }
        break;
      // For example, the id it's becomes TOKEN('it''s').
      case "text":
      case "varchar":
        {
          if (id == null) {
            result = String.valueOf(Long.MIN_VALUE);
          } else {
            // single quotes are doubled to keep the CQL string literal intact
            result = "TOKEN('" + ((String) id).replace("'", "''") + "')";
          }
        }
        break;
      default:
        {
          throw new CException(
              CError.New(
                  "malformed_parameter",
                  "Unsupported Type :'"
                      + part_key.getType()
                      + "' for column '"
                      + part_key.getName()
                      + "'",
                  "decodeValueFromRow"));
        }
    }
    return result;
  }

  static class ColumnMetadataCompare implements Comparator<ColumnMetadata> {
    public int compare(ColumnMetadata o1, ColumnMetadata o2) {
      // Plain String.compareTo, so ordering is case-sensitive by UTF-16 code unit, e.g. Zeta sorts
      // before alpha.
      return o1.getName().compareTo(o2.getName());
    }
  }

  public static ColumnMetadataCompare _col_comparator = new ColumnMetadataCompare();
}
