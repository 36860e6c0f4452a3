/*
 * AWS SES settings, held as the AWS_SES field of EmailConfig.
 */
package com.dalteren.config;

public class EmailConfigAWS {

  public String API;
  public String Version;
  public String Access_Key_Name;
  public String Secret_Key_Name;
}
