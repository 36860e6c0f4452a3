/*
 * Holder with one BdStreamerAPILogConfig, shaped like BdStreamerConfig.
 */
package com.dalteren.config;

public class BdStreamerParams {

    public BdStreamerAPILogConfig BdStreamerAPILog;
    
}
