/*
 * BdStreamer section of CumulisConfig; validate does not require it.
 */
package com.dalteren.config;

public class BdStreamerConfig {

  public BdStreamerAPILogConfig BdStreamerAPILog;
}
