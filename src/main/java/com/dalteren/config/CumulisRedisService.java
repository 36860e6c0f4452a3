/*
 * Redis section of CumulisConfig; validate does not require it.
 */
package com.dalteren.config;

public class CumulisRedisService {

	public int MaxRedirects;
	public String Table_Prefix;
	public String Nodes;
}
