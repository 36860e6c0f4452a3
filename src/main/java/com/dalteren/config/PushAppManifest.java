package com.dalteren.config;

/**
 * Push app settings; the chunk size bounds the user id list in one SQL IN clause.
 */
public class PushAppManifest {

  public String ServiceIdPushApp;

  // Max number of User_Id as input parameter in a SQL list "where user_id in ( List )"
  public int ListChunkSize;

  // Push Lock on an app in ms
  public long LockAppPushTTL;
}
