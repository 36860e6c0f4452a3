package com.dalteren.mq;

import com.dalteren.config.CumulisConfig;
import com.dalteren.fs.FileServerFactory;
import com.dalteren.fs.IFileServer;
import com.dalteren.mq.compressor.IMQCompressor;
import com.dalteren.mq.compressor.MQCompressorFactory;
import com.dalteren.utils.Uuid;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class is used to simplify and factorize the need to setup the main 
 * components for usage for handling of 
 * request.
 * 
 * IMPLEMENTATION NOTE: The main idea here was to create a static "private" (for package)
 * object which could be used as a "singleton" (one unique instance!), to handle all
 * request that are used throughout the service.
 * 
 */
class MQRequestHelper {
	/**
	 * Shared by MQRequest, so its log lines appear under MQRequest's name.
	 */
	public static Logger _logger = LogManager.getLogger(MQRequest.class);
	// ---------------------------------------------------------------------------------------
	// Note: pseudo-singletons are used for ensuring uniqueness of the object without
	// "really forcing" it.
	// ---------------------------------------------------------------------------------------
	public static IMQCompressor _compressor = MQCompressorFactory.get("lz4");
	/**
	 * Null until init() runs; any file server mode used before then fails on a null reference.
	 */
	public static IFileServer _fs = null;
	public static Uuid _uuid = new Uuid();
	
	// ----------------------------------------------------------------------------------
	// Sets up the file server used for large request data
	// ----------------------------------------------------------------------------------
	public static void init(CumulisConfig config)
	{
		_fs = FileServerFactory.getFileServer(config.Storage.NATS_Storage);
	}
	
}
