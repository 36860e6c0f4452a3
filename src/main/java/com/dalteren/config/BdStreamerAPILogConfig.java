/*
 * Log database settings, reached through BdStreamerConfig and BdStreamerParams.
 */
package com.dalteren.config;

public class BdStreamerAPILogConfig {

  public String Database;
  public String Nodes;
  public String Postgres_User_Key_Name;
  public String Postgres_Password_Key_Name;
}
