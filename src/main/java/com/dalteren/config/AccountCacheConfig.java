package com.dalteren.config;

/**
 * Cache tuning for the account store, read from the TOML configuration.
 */
public class AccountCacheConfig {

  public int Request_Buffer_Size;
  public int Retry_On_Error_Time;
  public long Refresh_Period;  // in msec
  
  // ListChunkSize used to divide Nb_ALL_USER_ID_FROM_NEW_AC_C
  // by ListChunkSize in order to have the total call number that will be used
  // to load all accounts from the external service
  public int ListChunkSize;
}
