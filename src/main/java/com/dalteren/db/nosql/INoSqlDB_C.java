package com.dalteren.db.nosql;

import com.datastax.driver.core.BatchStatement;
import com.datastax.driver.core.CodecRegistry;
import com.datastax.driver.core.ResultSet;
import com.datastax.driver.core.Row;
import com.datastax.driver.mapping.MappingManager;
import com.dalteren.cerrors.CException;

import java.util.List;
import java.util.Map;

/**
 * Cassandra-facing contract. Queries take keyspace and table names plus column/value maps, and
 * most methods report failure by throwing CException.
 */
public interface INoSqlDB_C {
  /**
   * This will give login to Cassandra
   *
   * @return True if login successfully or false
   */
  public boolean connect() throws CException;

  /**
   * Closes the connection to the database
   */
  public void close();

  /**
   * This will create a keyspace on Cassandra with the information given
   *
   * @param kspace     name of the keyspace to create
   * @param repl_class replication strategy class
   * @param map_val    Contains the replication factors
   * @return true if kspace corectly created, false otherwise
   */
  public Boolean createKeySpace(String kspace, String repl_class, Map<String, String> map_val)
      throws CException;

  /**
   * Will create indexes as defined from the configuration
   *
   * @param keyspace    keyspace of the table
   * @param table       table to index
   * @param lst_indexes indexes to create
   */
  public Boolean CreateIndexes(String keyspace, String table, List<String> lst_indexes)
      throws CException;

  /**
   * This will create the Table unless it already exists. It expects the columns argument as a map
   * where the key is a column name and the value is the corresponding type. The primary_keys are
   * the primary keys and it expects them in an ordered array as the columns will be combined into
   * the create statement to form the composite key.
   *
   * @param keyspace     to create the keyspace on Cassandra
   * @param table        name of the table to create
   * @param columns      columns of the table as key value pairs
   * @param primary_keys to uniquely identify an entry in a Cassandra
   * @return True if creates correctly or False
   */
  public Boolean CreateTable(
      String keyspace, String table, Map<String, String> columns, List<String> primary_keys)
      throws CException;

  /**
   * Drops completely the table. Since you can not control the name of the table, it should only be
   * used for tables we typically create.
   *
   * @param keyspace  that was used when creating the table
   * @param table     to drop
   * @param if_exists do we check if the table exists
   * @param sl        to identify where the request came from
   */
  public void Drop_Table(String keyspace, String table, Boolean if_exists, String sl)
      throws CException;

  /**
   * Will truncate the entire table. Typically use with precaution. Use only for tables we have
   * control over and not user defined ones
   *
   * @param keyspace to remove the entire table from
   * @param table    to truncate
   * @param sl       to identify where we come from
   */
  public void Truncate_Table(String keyspace, String table, String sl) throws CException;

  /**
   * This will execute the where clause expected to be passed
   *
   * @param keyspace     to run the query from (the keyspace with the corresponding table)
   * @param table        the table where the where clause
   * @param where_clause to run the subquery
   * @return The rows from the query executed
   */
  public List<Row> getValuesWhere(String keyspace, String table, String where_clause)
      throws CException;

  /**
   * This will return the rows associated with the given key. Since the CKey may have more than
   * one property, we need a map of the string values to extract the information
   *
   * @param keyspace  to run the query
   * @param table     where the values are
   * @param ckey_vals as a map to generate the condition
   * @return The matching rows
   */
  public List<Row> getValues(String keyspace, String table, Map<String, Object> ckey_vals)
      throws CException;

  /**
   * To return the full Row object from the ckey fed in as a String This can find any specific id
   * with exactly one property only
   *
   * @param keyspace to execute the query
   * @param table    to lookup the value
   * @param id       to use for the search
   * @param location for tracking
   * @return The entire Row object with the data
   */
  public Row Get_Value_From_Id(String keyspace, String table, String id, String location)
      throws CException;

  /**
   * This will return the rows associated with the given ids on a single column
   *
   * @param keyspace  to execute the query
   * @param table     to lookup the value
   * @param column    column to use for the search
   * @param ckey_vals values to look up in the column
   * @return The matching rows
   */
  public List<Row> getValuesFromId(
      String keyspace, String table, String column, List<String> ckey_vals) throws CException;

  /**
   * INTERNAL use only
   *
   * <p>This is meant to be a wrapper to store keys and values to Cassandra. The map contains the
   * columns with their values (can be byte array, string, etc).
   *
   * @param keyspace   name to set the value into
   * @param dest_table name to set the value into
   * @param col_vals   All the key/value pairs to insert
   * @return True if everything goes well or exception is raised
   */
  public Boolean setValue(String keyspace, String dest_table, Map<String, Object> col_vals)
      throws CException;

  /**
   * To delete row for the given ckeys
   *
   * @param kspace   for the keyspace
   * @param table    from the table
   * @param ckey_val ckeys that identify a single row in the table
   * @param sl       for tracking of history
   * @return True if successful or False
   */
  public boolean deleteRow(String kspace, String table, Object ckey_val, String sl)
      throws CException;

  /**
   * To delete a row from a table using the ckey values on the columns passed as parameters
   *
   * @param kspace    name of the kspace to delete the rows from
   * @param table     name where the rows must be removed
   * @param column_id name of the columns to restrain the deletion
   * @param values    values needed to restrain the deletion
   * @return True if everything worke correctly or False
   */
  public boolean deleteRow(String kspace, String[] column_id, Object[] values, String table)
      throws CException;

  /**
   * This will remove all the rows that matches the specified values in the table. Since the table
   * has potentially composite key, it expects in the input a map as column value
   *
   * @param keyspace name of the keyspace to delete from
   * @param table    name of the table to delete the entries from
   * @param ckeys    column and values expected to remove records
   * @return True if everything worked or false (or exception)
   */
  public Boolean deleteRow(String keyspace, String table, Map<String, Object> ckeys)
      throws CException;

  /**
   * Returns every row of the table, so the result grows with the table size.
   */
  public List<Row> getTableDumpAccountV1(String keyspace, String table) throws CException;

  /**
   * To Store multiple column-value pairs
   *
   * @param keyspace  keyspace name
   * @param table     table name
   * @param col_vals  message to be processed
   * @param item_keys primary keys to check for duplicates and avoid inserting multiple times keys
   *                  in the primary keys combination
   * @return If successful, else exception occurs
   */
  public boolean setValues(
      String keyspace, List<Map<String, Object>> col_vals, String table, String[] item_keys)
      throws CException;

  /**
   * This is for backward compatibility and easier migration to the newer API
   *
   * @param keyspace to run the query
   * @param table    for the target table to update
   * @param row_key  (should be a valid JSON string)
   * @param msg_dic  to set the values correctly
   * @param sl       For tracking of history
   * @return true if successful or exception otherwise
   */
  public Boolean updateValue(
      String keyspace, String table, String row_key, String msg_dic, String sl) throws CException;

  /**
   * Exposes the object mapper built on the open session, so it is only useful after connect().
   */
  public MappingManager getMapperManager();

  /**
   * Will return the CodecRegistry in case need to create custom codecs
   *
   * @return the codec registry
   */
  public CodecRegistry getCodecRegistry();

  /**
   * Will return the results for a given entry in a given table based on a given ckey.
   *
   * @param keyspace  to run the query
   * @param table     to run the query from
   * @param ckey_vals composite key to run the query to
   * @return All the rows matching the filter
   */
  public ResultSet getResults(String keyspace, String table, Map<String, Object> ckey_vals)
      throws CException;

  /**
   * This will execute the "batch" as given as argument
   *
   * @param keyspace          to execute the batch on
   * @param insert_maps_batch the batch to execute
   * @param sl                for tracking purpose
   * @return the result set from the query
   */
  public ResultSet Execute_Batch(String keyspace, BatchStatement insert_maps_batch, String sl)
      throws CException;

  /**
   * This will execute the statement in cassandra and return the result
   *
   * @param keyspace to run the query from
   * @param sttmnt   to execute
   * @param sl       for tracking purpose
   * @return The results from the query
   */
  public ResultSet Execute(String keyspace, String sttmnt, String sl) throws CException;
}
