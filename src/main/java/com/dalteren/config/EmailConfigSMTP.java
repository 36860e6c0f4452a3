/*
 * SMTP server settings, held as the SMTP field of EmailConfig.
 */
package com.dalteren.config;

public class EmailConfigSMTP {

  public String Host;
  public int    Port;
  public String Login_Key_Name;
  public String Password_Key_Name;
}
