/*
 * One storage module: a Component string plus S3 and SWFS sections.
 */
package com.dalteren.config;

public class T_StorageModule
{
	public String Component;
	public AWS_S3_Module S3;
	public SWFS_Module SWFS;
}
