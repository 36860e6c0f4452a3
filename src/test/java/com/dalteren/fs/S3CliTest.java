package com.dalteren.fs;

/** The file jobs through S3Cli on s3proxy (servers/s3proxy). */
class S3CliTest extends FileServerJobs {
	S3CliTest() {
		super("s3");
	}
}
