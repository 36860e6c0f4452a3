package com.dalteren.db.nosql.cassandra;

/**
 * The returned string is spliced directly into an insert statement.
 */
public interface IUserDefinedType {
  /**
   * @return the string with the UDT definition to insert
   */
  public String To_UDT_String();
}
