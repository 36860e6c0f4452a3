/*
 * SWFS settings, held beside S3 in a T_StorageModule.
 */
package com.dalteren.config;

public class SWFS_Module {
  
  public String Nodes;
  public String Region;
}
