package com.dalteren.db.nosql;

import com.dalteren.cerrors.CException;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Storage contract for a wide-column store addressed by keyspace, table, row key, column and
 * column family. Most writes and deletes report failure by returning false rather than throwing,
 * so callers must check the result.
 */
public interface INoSqlDB {
    /**
     * To connect DB and returns result of the same
     * 
     * @return boolean
     */
    boolean connect() throws CException;

    /**
     * To store the row key /value pairs of byte array
     * 
     * @param keySpace keyspace name
     */
    boolean setRowsFamilyValues(String keySpace, String table, Map<String, Map<String, byte[]>> values, String location);
    
    /**
     * To store the row key /value pairs of string
     * 
     * @param keySpace keyspace name
     */
    boolean setValue(String keySpace, String tableName, String rowKey, String columnName, byte[] value, String cf)
            throws CException;

    /**
     * To Store multiple column-value pairs
     * 
     * @param msg_dic message to be processed
     */
    boolean setValues(String keySpace, String tableName, String rowKey, Map<String, byte[]> msg_dic, String cf)
            throws CException;

    /**
     * To retrieve corresponding value from the row key
     * 
     * @param tableName table name
     * @return byte array
     */
    byte[] getValue(String keySpace, String tableName, String rowKey, String column, String cf);

    /**
     * For getting results based on table and row key
     * 
     * @param keySpace  keyspace name
     * @param tableName table name
     * @param rowKey    row key
     * @return Map of key values
     */
    Map<String, byte[]> getValues(String keySpace, String tableName, String rowKey, String cf) throws CException;

    /**
     * For getting all rows under a key
     * 
     * @param keySpace  keyspace name
     * @param tableName table name
     * @param rowKey    row key
     * @return Map of key values
     */
    Map<String, Map<String, byte[]>> getRow(String keySpace, String tableName, String rowKey);

    /**
     * To scan through all rows of table and retrieve all results of corresponding
     * row keys
     * 
     * @param keySpace  keyspace name
     * @param tableName table name
     * @param rowKey    row key
     * @return Map of key values
     */
    TreeMap<String, Map<String, byte[]>> getList(String keySpace, String tableName, String rowKey, String cf);

    /**
     * To scan through all rows of table and retrieve all results of corresponding
     * row keys
     * 
     * @param keySpace  keyspace name
     * @param tableName table name
     * @param rowKey    row key
     * @return Map of key values
     */
    TreeMap<String, Map<String, byte[]>> getList(String keySpace, String tableName, String rowKey);

    /**
     * To scan through all rows of table and retrieve all results of corresponding
     * row keys
     * 
     * @param keySpace  keyspace name
     * @param tableName table name
     * @param rowKey    row key
     * @return Map of key values
     */
    TreeMap<String, Map<String, byte[]>> getListFrom(String keySpace, String tableName, String rowKey, String cf,
            Integer limit, Boolean recver, Boolean inclusive, String column);

    /**
     * To scan through set of rows of table and retrieve all results of
     * corresponding row keys
     * 
     * @param keySpace  keyspace name
     * @param tableName table name
     * @return Map of key values
     */
    TreeMap<String, Map<String, byte[]>> getRangedList(String keySpace, String tableName, String fromRowKey,
            String toRowKey, String cf);

    /**
     * To delete value for the row key cell
     * 
     * @param keySpace  keyspace name
     * @param tableName table name
     * @param rowKey    row key
     * @return True if successful, else False if error occurs
     */
    boolean deleteCell(String keySpace, String tableName, String rowKey, String column, String cf);

    /**
     * To delete value for all row keys under the cell
     * 
     * @param keySpace  keyspace name
     * @param tableName table name
     * @param rowKeys   row keys
     * @return True if successful, else False if error occurs
     */
    boolean deleteRowsCell(String keySpace, List<String> rowKeys, String tableName, String column, String cf);

    /**
     * To delete value for the row key
     * 
     * @param keySpace  keyspace name
     * @param tableName table name
     * @return True if successful, else False if error occurs
     */
    boolean deleteRow(String keySpace, String tableName, String rowKey);

    /**
     * To delete value for the row key and all other row keys
     * 
     * @param keySpace  keyspace name
     * @param tableName table name
     * @return True if successful, else False if error occurs
     */
    boolean deleteRows(String keySpace, String tableName, String rowKey);

    /**
     * To create table and columns in Db
     * 
     * @param tableName table name
     * @param columns   a list of columns in a table
     * @return True if successful, else False
     */
    public boolean createTable(String tableName, List<String> columns);

    /**
     * To create table and columns with versions in Db
     * 
     * @param tableName table name
     * @param columns   a list of columns in a table
     * @param versions  maximum versions of rows to be stored
     * @return True if successful, else False
     */
    public boolean createTable(String tableName, List<String> columns, byte[][] versions);

    /**
     * To create table and columns with versions & TTl values in Db
     * 
     * @param tableName table name
     * @param columns   a list of columns in a table
     * @param versions  maximum versions of rows to be stored
     * @param TTL       value to live
     * @return True if successful, else False
     */
    public boolean createTable(String tableName, List<String> columns, byte[][] versions, int TTL);
}
