package com.dalteren.config;

/**
 * Three storage modules, each picking S3 or SWFS through Component.
 */
public class CumulisStorage
{
	public String PublicURL; // URL prefix for public objects
	
	public T_StorageModule NATS_Storage;
	public T_StorageModule Public_Storage;
	public T_StorageModule Protected_Storage;
}
