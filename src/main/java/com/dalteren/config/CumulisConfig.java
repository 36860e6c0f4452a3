/*
 * Loads the service configuration from a TOML file into one process-wide instance, with each table
 * mapped onto a nested section object. loadConfig parses the file, publishes the result through
 * the static get(), optionally fills the per-instance key holder from a JSON key file, computes
 * the two activation TTLs, then validates the required sections. Health flags are raised only for
 * the steps that succeed. The TTL caches are static and are computed from the published instance,
 * not from the object they are read through.
 */
package com.dalteren.config;

import com.dalteren.healthcheck.HealthCheckServlet;
import com.dalteren.utils.DurationParser;
import com.moandjiezana.toml.Toml;

import java.io.File;
import java.time.Duration;

public class CumulisConfig 
{
  /**
   * Fallback TTLs: 24 hours for email, and 5 * 60 = 300 seconds (five minutes) for phone.
   */
  public final static Duration DEFAULT_EMAIL_DURATION = Duration.ofHours(24);
  public final static Duration DEFAULT_PHONE_DURATION = Duration.ofSeconds(5 * 60);

  /**
   * Set by loadConfig before validation, so get() returns the parsed object even when loadConfig
   * itself returns null.
   */
  private static CumulisConfig _config = null;
  /**
   * Static caches shared by every instance; calculate_duration fills both, and each loadConfig
   * overwrites them.
   */
  private static Duration _cached_NewAccountEmailActivationTTL = null;
  private static Duration _cached_NewAccountPhoneActivationTTL = null;

  public CumulisCommon Common;
  public CumulisFrontLayer FrontLayer;
  public CumulisLogicLayer LogicLayer;
  public CumulisDataLayer DataLayer;
  public JWTService JWT;
  public CumulisStorage Storage;
  public CumulisQueueService QueueService;
  public CumulisRedisService RedisService;
  public AccountConfig Account;
  public AccountCacheConfig AccountCache;
  public EmailConfig Email;
  public PushAppManifest PushApp;
  public BdStreamerConfig BdStreamer;
  public ApplicationService ApplicationService;
  
  /**
   * Holds the encrypted secrets looked up by getValue, such as the AWS key names in AWS_S3_Module.
   */
  private Key_Holder _key_holder = null;

  private CumulisConfig() {
    _key_holder = new Key_Holder();
  }
  
  /**
   * Returns null when the key was never loaded or cannot be decrypted.
   */
  public String getValue(String key) {
    return _key_holder.get(key);
  }
  
  public static CumulisConfig loadConfig( String config_file) {
    return loadConfig( config_file, null);
  }

  /**
   * Steps run in this order because calculate_duration reads the static _config, so it must be
   * published first; the key file is loaded before validation, so keys are read and the file is
   * consumed even if validation later fails.
   */
  public static CumulisConfig loadConfig( String config_file, String keys_json_file)
  {
    Toml fe_toml = new Toml().read(new File( config_file));
    CumulisConfig config = fe_toml.to( CumulisConfig.class);
    _config = config;

    if (keys_json_file != null) {
      // Key_Holder.load deletes the key file on success, so it can be loaded only once.
      if (_config._key_holder.load( keys_json_file)) {
          HealthCheckServlet.SetHealthKeyRead( keys_json_file, true);
      }
    }
    
    config.calculate_duration(); 

    // A null return means a required section is missing; the config-read health flag stays unset.
    CumulisConfig retConfig = config.validate();
    if (retConfig != null) {
      HealthCheckServlet.SetHealthConfigRead( config_file, true);
    }

    return retConfig;
  }

  /**
   * Checks eight sections and stops at the first missing one; Storage, RedisService, Account,
   * AccountCache, Email and BdStreamer may be absent.
   */
  private CumulisConfig validate()
  {
    if (Common == null) {
      System.err.println( "[ERROR[ Common is null! Aborting ..."); return null;
    }
    if (FrontLayer == null) {
      System.err.println( "[ERROR] FrontLayer is null! Aborting ..."); return null;
    }
    if (LogicLayer == null) {
      System.err.println( "[ERROR] LogicLayer is null! Aborting ..."); return null;
    }
    if (DataLayer == null) {
      System.err.println( "[ERROR] DataLayer is null! Aborting ..."); return null;
    }
    if (PushApp == null) {
      System.err.println( "[ERROR] PushApp is null! Aborting ..."); return null;
    }
    if (JWT == null) {
      System.err.println( "[ERROR] JWT is null! Aborting ..."); return null;
    }
    if (QueueService == null) {
      System.err.println( "[ERROR] QueueService is null! Aborting ..."); return null;
    }
    if (ApplicationService == null) {
      System.err.println( "[ERROR] ApplicationService is null! Aborting ..."); return null;
    }
    return this;
  }

  public static CumulisConfig get() {
    return _config;
  }
  
  /**
   * Falls back to computing on demand if the static cache is still empty, for example when read
   * before any loadConfig.
   */
  public Duration GetNewAccountEmailActivationTTL() {
    if( _cached_NewAccountEmailActivationTTL == null) {
      calculate_duration(); 
    }
    return _cached_NewAccountEmailActivationTTL;
  } 
  
  public Duration GetNewAccountPhoneActivationTTL() {
    if( _cached_NewAccountPhoneActivationTTL == null) {
      calculate_duration(); 
    }
    return _cached_NewAccountPhoneActivationTTL;
  } 
  
  /**
   * Each TTL falls back to its default on its own: a null Account sets both defaults, and a null
   * or unparsable string replaces only that one value. For example, a malformed email TTL with a
   * valid phone TTL gives 24 hours plus the parsed phone value.
   */
  private void calculate_duration() 
  {
     if( _config.Account == null) {
      System.err.println( "config.Account is null. Taking default (" + DEFAULT_EMAIL_DURATION + ") for NewAccountEmailActivationTTL!"); 
      _cached_NewAccountEmailActivationTTL = DEFAULT_EMAIL_DURATION;
      System.err.println( "config.Account is null. Taking default (" + DEFAULT_PHONE_DURATION + ") for NewAccountPhoneActivationTTL!"); 
      _cached_NewAccountPhoneActivationTTL = DEFAULT_PHONE_DURATION;
      
      return;
    }
    
     if( _config.Account.NewAccountEmailActivationTTL == null) {
      System.err.println( "config.Account.NewAccountEmailActivationTTL is null. Taking default (" + 
              DEFAULT_EMAIL_DURATION + ")!"); 
      _cached_NewAccountEmailActivationTTL = DEFAULT_EMAIL_DURATION;
     }
     else {
       try {
         _cached_NewAccountEmailActivationTTL = DurationParser.parse(_config.Account.NewAccountEmailActivationTTL);
       }
       catch (IllegalArgumentException e) {
         System.err.println( "config.Account.NewAccountEmailActivationTTL is malformed: '" + 
              _config.Account.NewAccountEmailActivationTTL + "' and generated the exception '" + 
              e.getMessage() + "'. Taking default (" 
              + DEFAULT_EMAIL_DURATION + ")!"); 
       _cached_NewAccountEmailActivationTTL = DEFAULT_EMAIL_DURATION;
       }
     }

     if( _config.Account.NewAccountPhoneActivationTTL == null) {
      System.err.println( "config.Account.NewAccountPhoneActivationTTL is null. Taking default (" + 
              DEFAULT_PHONE_DURATION + ")!"); 
      _cached_NewAccountPhoneActivationTTL = DEFAULT_PHONE_DURATION;
     }
     else {
       try {
         _cached_NewAccountPhoneActivationTTL = DurationParser.parse(_config.Account.NewAccountPhoneActivationTTL);
       }
       catch (IllegalArgumentException e) {
         System.err.println( "config.Account.NewAccountPhoneActivationTTL is malformed: '" + 
              _config.Account.NewAccountPhoneActivationTTL + "' and generated the exception '" + 
              e.getMessage() + "'. Taking default (" 
              + DEFAULT_PHONE_DURATION + ")!"); 
       _cached_NewAccountPhoneActivationTTL = DEFAULT_PHONE_DURATION;
       }
     }
  }
}
