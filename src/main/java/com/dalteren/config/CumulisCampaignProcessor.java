package com.dalteren.config;

/**
 * Settings for the campaign processor and the push URL it calls.
 */
public class CumulisCampaignProcessor {

  public int MaxActiveRequest;  // Max number of active request in processing
  public String KaiOSPushUrl;
}
