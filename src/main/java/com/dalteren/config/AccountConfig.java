/*
 * TTL strings that CumulisConfig parses, falling back to defaults.
 */
package com.dalteren.config;

public class AccountConfig {

  public String NewAccountEmailActivationTTL;
  public String NewAccountPhoneActivationTTL;
}
