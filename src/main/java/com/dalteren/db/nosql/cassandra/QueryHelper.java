package com.dalteren.db.nosql.cassandra;

import com.datastax.driver.core.ColumnMetadata;
import com.datastax.driver.core.LocalDate;
import com.datastax.driver.core.Row;
import com.datastax.driver.core.utils.Bytes;
import com.dalteren.cerrors.CError;
import com.dalteren.cerrors.CException;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps column values by name, with _col_list always sorted, so valuesAsString and colsAsString
 * list columns in the same order and their outputs line up one for one.
 */
public class QueryHelper {
    private Map<String, Object> _col2value;
    private ArrayList<String> _col_list;

    public QueryHelper() {
        this._col2value = new TreeMap<String, Object>();
        this._col_list = new ArrayList<String>();
    }

    /**
     * Builds the helper from a row using the given column metadata. An unsupported column type
     * throws and stops construction.
     */
    public QueryHelper(Row row, ArrayList<ColumnMetadata> col_list) throws CException {
        this._col_list = new ArrayList<String>();
        for (ColumnMetadata col : col_list) {
            this._col_list.add(col.getName());
        }
        // Sorting here keeps the same order rule as put(), so output pairs line up whichever
        // constructor was used.
        Collections.sort(this._col_list);

        this._col2value = new TreeMap<String, Object>();
        Object o;
        for (ColumnMetadata col : col_list) {
            o = QueryHelper.decodeValueFromRow(col, row);
            // A null value is still stored, so containsKey stays true for that column and
            // skip_empty_value can skip it.
            if (o == null) {
                this._col2value.put(col.getName(), null);
            } else {
                this._col2value.put(col.getName(), o);
            }
        }
    }

    /**
     * Function to return a string of values as a coma separated list to integrate into any query string
     *
     * @param skip_empty_value to skip values that are null or not
     * @return string of values as gien by the sorted column list
     */
    public String valuesAsString(boolean skip_empty_value) throws CException {
        // Nulls are written as the literal null unless skipped. For columns a=1, b=null, c='x',
        // the call with false gives 1,null,'x' and the call with true gives 1,'x'.
        Object o = null;
        String result = "";
        boolean first = true;
        for (String col_name : this._col_list) {
            o = this._col2value.get(col_name);
            if (o == null && skip_empty_value) {
                continue;
            }
            if (first) {
                result = QueryHelper.stringify(o);
                first = false;
            } else {
                result += "," + QueryHelper.stringify(o);
            }
        }
        return result;
    }

    /**
     * Function to return a string of column names as a coma separated list to integrate into any query
     * string
     *
     * @param skip_empty_value to skip values that are null or not
     * @return string of column names as gien by the sorted column list
     */
    public String colsAsString(boolean skip_empty_value) throws CException {
        // This must be called with the same skip_empty_value as valuesAsString, or the column and
        // value lists will not match.
        Object o = null;
        String result = "";
        boolean first = true;
        for (String col_name : this._col_list) {
            o = this._col2value.get(col_name);
            if (o == null && skip_empty_value) {
                continue;
            }
            if (first) {
                result = col_name;
                first = false;
            } else {
                result += "," + col_name;
            }
        }
        return result;
    }

    /**
     * Right now we just wrap the contrainsKey from a map
     */
    public boolean containsKey(String col_name) {
        return this._col2value.containsKey(col_name);
    }

    /**
     * Right now we just wrap the del from a map and delete the entry from _col_list
     */
    public void del(String col_name) {
        // Removing an element keeps the list sorted, so the sort that follows changes nothing.
        this._col2value.remove(col_name);
        this._col_list.remove(col_name);
        Collections.sort(_col_list);
    }

    /**
     * This will correctly get the value from the column name and it could be null if not found
     */
    public Object get(String col_name) {
        return this._col2value.get(col_name);
    }

    /**
     * This is used to put a value while keeping the arraylist sorted. Just wrap the put function from
     * map
     */
    public void put(String col_name, Object o) {
        // Only new names grow the list. Putting an existing name again just replaces its value, so
        // no duplicate columns appear.
        if (!this._col2value.containsKey(col_name)) {
            this._col_list.add(col_name);
            Collections.sort(this._col_list);
        }
        this._col2value.put(col_name, o);
    }

    public boolean areValuesEqual(String col_name, Object value2) throws CException {
        Object value1 = this._col2value.get(col_name);
        return QueryHelper.equals(value1, value2);
    }

    /**
     * This will compare 2 objects representing value from Cassandra and compare their type and value.
     *
     * @param o1 object 1
     * @param o2 object 2
     * @return true if equals or false
     * @throw an exception if comparing two different types or a non supported type
     */
    public static boolean equals(Object o1, Object o2) throws CException {
        // Check nulls and null comparaisons
        if (o1 == null && o2 == null)
            return true;
        if (o1 == null && o2 != null)
            return false;
        if (o1 != null && o2 == null)
            return false;

        // Check strings
        if (String.class.isInstance(o1) && String.class.isInstance(o2)) {
            String s1 = String.class.cast(o1);
            String s2 = String.class.cast(o2);
            return s1.equals(s2);
        }

        // Check Integer
        if (Integer.class.isInstance(o1) && Integer.class.isInstance(o2)) {
            // Boxed values are unboxed on purpose: comparing Integer objects with == would compare
            // references.
            int v1 = Integer.class.cast(o1);
            int v2 = Integer.class.cast(o2);
            if (v1 == v2) {
                return true;
            } else {
                return false;
            }
        }

        // Check long
        if (Long.class.isInstance(o1) && Long.class.isInstance(o2)) {
            long v1 = Long.class.cast(o1);
            long v2 = Long.class.cast(o2);
            if (v1 == v2) {
                return true;
            } else {
                return false;
            }
        }

        // Check Boolean
        if (Boolean.class.isInstance(o1) && Boolean.class.isInstance(o2)) {
            boolean b1 = Boolean.class.cast(o1);
            boolean b2 = Boolean.class.cast(o2);
            if (b1 == b2) {
                return true;
            } else {
                return false;
            }
        }

        // Check Float
        if (Float.class.isInstance(o1) && Float.class.isInstance(o2)) {
            float f1 = Float.class.cast(o1);
            float f2 = Float.class.cast(o2);
            // Uses primitive ==, so NaN never equals itself, while 0.0f and -0.0f compare equal.
            if (f1 == f2) {
                return true;
            } else {
                return false;
            }
        }

        // Check Double
        if (Double.class.isInstance(o1) && Double.class.isInstance(o2)) {
            double d1 = Double.class.cast(o1);
            double d2 = Double.class.cast(o2);
            if (d1 == d2) {
                return true;
            } else {
                return false;
            }
        }

        // Check BYTE PRIMITIVE
        if (byte[].class.isInstance(o1) && byte[].class.isInstance(o2)) {
            byte[] b1 = (byte[]) o1;
            byte[] b2 = (byte[]) o2;
            // Arrays are compared by content, not by reference.
            return Arrays.equals(b1, b2);
        }

        // Check Date
        if (Date.class.isInstance(o1) && Date.class.isInstance(o2)) {
            Date d1 = (Date) o1;
            Date d2 = (Date) o2;
            // Uses the instant in milliseconds, so two Dates with the same time are equal.
            if (d1.compareTo(d2) == 0) {
                return true;
            }
            return false;
        }

        // Check LocalDate (driver type of a date column)
        if (LocalDate.class.isInstance(o1) && LocalDate.class.isInstance(o2)) {
            return o1.equals(o2);
        }

        // In other cases, we just throw an exception if not already dealt with.
        // At this point, they are both not null
        throw new CException(
                CError.New(
                        "malformed_parameter",
                        "Comparing >" + o1 + "< with >" + o2 + "< with non matching types '" +
                                o1.getClass().getSimpleName() +
                                "' and '" +
                                o2.getClass().getSimpleName() +
                                "'.",
                        "DL:QueryHelper:stringify"));
    }

    /**
     * Function to return the string of the value of a column. Supported objects are:
     * <ul>
     * <li>String</li>
     * <li>Integer</li>
     * <li>Long</li>
     * <li>Boolean</li>
     * <li>Float</li>
     * <li>Double</li>
     * <li>byte[]</li>
     * <li>Date (java.util)</li>
     * <li>LocalDate (driver)</li>
     * <li>LinkedHashSet</li>
     * </ul>
     */
    public String valueAsString(String col_name) throws CException {
        Object o = this._col2value.get(col_name);
        return QueryHelper.stringify(o);
    }

    /**
     * This will just extract the object. CAREFUL WITH DUPLICATE REFERENCES
     *
     * @param col_name to extract
     * @return the object
     */
    public Object valueAsObject(String col_name) {
        return this._col2value.get(col_name);
    }

    /**
     * This will return the object stringified correctly according to its type
     *
     * @param o object to stringify
     * @return The stringified version
     * @throw an exception is the type is not supported
     */
    public static String stringify(Object o) throws CException {
        String result = "";
        // A null value becomes the unquoted CQL literal null.
        if (o == null) {
            return "null";
        }

        // Check String object
        if (String.class.isInstance(o)) {
            String s = String.class.cast(o);
            // Doubling single quotes keeps the string a single CQL literal. For example, O'Neil
            // becomes 'O''Neil'.
            result = "'" + s.replace("'", "''") + "'";
        }

        // Check Integer
        else if (Integer.class.isInstance(o)) {
            int v = Integer.class.cast(o);
            result = String.valueOf(v);
        }

        // Check Long
        else if (Long.class.isInstance(o)) {
            long v = Long.class.cast(o);
            result = String.valueOf(v);
        }

        // Check Boolean
        else if (Boolean.class.isInstance(o)) {
            boolean b = Boolean.class.cast(o);
            result = String.valueOf(b);
        }

        // Check Float
        else if (Float.class.isInstance(o)) {
            float f = Float.class.cast(o);
            result = String.valueOf(f);
        }

        // Check Double
        else if (Double.class.isInstance(o)) {
            double d = Double.class.cast(o);
            result = String.valueOf(d);
        }

        // Check BYTE PRIMITIVE
        else if (byte[].class.isInstance(o)) {
            byte[] b = (byte[]) o;
            // Produces a 0x-prefixed hex string, which is CQL's blob literal form.
            result = Bytes.toHexString(b);
        }

        // Check Date
        else if (Date.class.isInstance(o)) {
            Date d = (Date) o;
            // A Date is written as epoch milliseconds, which is the numeric form a CQL timestamp
            // accepts.
            result = String.valueOf(d.getTime());
        }

        // Check LocalDate: a CQL date literal is quoted 'yyyy-mm-dd'
        else if (LocalDate.class.isInstance(o)) {
            result = "'" + o + "'";
        }

        // Check LinkedHashSet
        else if (LinkedHashSet.class.isInstance(o)) {
            LinkedHashSet s = (LinkedHashSet) o;
            for (Object e : s) {
                result += (result.isEmpty() ? "" : ",") + QueryHelper.stringify(e);
            }
            result = "{" + result + "}";
        }

        // If no type recogized then we throw a CException
        else {
            throw new CException(
                    CError.New(
                            "malformed_parameter",
                            "Unsupported Type '" + o.getClass().getSimpleName() + "'.",
                            "DL:QueryHelper:stringify"));
        }
        return result;
    }

    /**
     * Generic method to decode a value from a row given a ColumnMetadata information
     *
     * @param cmd information to extract for the appropriate data type
     * @return an object respresenting the value
     */
    public static Object decodeValueFromRow(ColumnMetadata cmd, Row row) throws CException {
        Object result = null;
        // Dispatches on the CQL type name. Any type not listed, such as uuid, list or map, throws.
        switch (cmd.getType().toString()) {
            case "int":
                // Primitive getters return 0 or false for a null cell, so null and zero cannot be
                // told apart for int, bigint and boolean.
                result = row.getInt(cmd.getName());
                break;
            case "boolean":
                result = row.getBool(cmd.getName());
                break;
            case "text":
                result = row.getString(cmd.getName());
                break;
            case "bigint":
                result = row.getLong(cmd.getName());
                break;
            case "blob":
                // A null blob column is kept as a null value
                ByteBuffer bytes = row.getBytes(cmd.getName());
                // Only the buffer's remaining bytes, whatever its backing array or offset.
                result = bytes == null ? null : Bytes.getArray(bytes);
                break;
            case "custom":
                result = row.getObject(cmd.getName());
                break;
            case "varchar":
                result = row.getString(cmd.getName());
                break;
            case "date":
                // For date columns the driver returns its own LocalDate type.
                result = row.getDate(cmd.getName());
                break;
            case "timestamp":
                result = row.getTimestamp(cmd.getName());
                break;
            case "time":
                result = row.getTime(cmd.getName());
                break;
            default:
                throw new CException(
                        CError.New(
                                "malformed_parameter",
                                "Unsupported Type :'" + cmd.getType() + "' for column '" + cmd.getName() + "'",
                                "decodeValueFromRow"));
        }
        return result;
    }
}
