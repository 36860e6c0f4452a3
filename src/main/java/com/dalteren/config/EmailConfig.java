/*
 * Email section of CumulisConfig, which validate does not require. It groups timeout strings,
 * template settings and the nested SMTP and AWS_SES sections.
 */
package com.dalteren.config;

public class EmailConfig {

  public String Component;

  // Duration values: see DurationParser for the format
  public String EmailSentVFTTimeout;
  public String EmailUnavailableVFTTimeout;
  public String EmailSentVFTTUTimeout;
  public String EmailInvalidHealthyTimeout;
  public String EmailUnavailableHealthyTimeout;
  public String EmailSentHealthyTimeout;
  public String EmailHealthyTimeout;
  public String Limiter;

  public String TemplatePath;
  public String TemplateFallback;
  
  public EmailConfigSMTP SMTP;
  public EmailConfigAWS AWS_SES;	// User/pass in plusinfo
}
