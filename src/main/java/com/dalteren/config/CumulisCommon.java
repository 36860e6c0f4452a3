/*
 * Common section of the TOML configuration; CumulisConfig.validate rejects the whole configuration
 * when it is absent.
 */
package com.dalteren.config;

import java.util.List;

public class CumulisCommon {

  public String Version;
  public String ResourceServerName;
  public String ServiceServerName;
  public List<String> ServiceName;
  public String AuthServerName;
  public Boolean Debug;
  public Boolean Test;
  public Boolean NoCred4AC;
  public Boolean PaymentsEnabled;
}
