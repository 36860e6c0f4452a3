/*
 * Holds the static tools that every MQResponse shares: a logger named after MQResponse, an lz4
 * compressor, the default codec used to encode errors, a Uuid generator for stored file names, and
 * the file server for oversized payloads.
 */
package com.dalteren.mq;

import com.dalteren.config.CumulisConfig;
import com.dalteren.fs.FileServerFactory;
import com.dalteren.fs.IFileServer;
import com.dalteren.mq.codec.IMQCodec;
import com.dalteren.mq.codec.MQCodecFactory;
import com.dalteren.mq.compressor.IMQCompressor;
import com.dalteren.mq.compressor.MQCompressorFactory;
import com.dalteren.utils.Uuid;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

class MQResponseHelper {
    public static Logger _logger = LogManager.getLogger(MQResponse.class);
    public static IMQCompressor _compressor = MQCompressorFactory.get("lz4");
    /**
     * Stays null until init runs, and MQResponse calls it for file-backed payloads, so init must
     * run first.
     */
    public static IFileServer _fs = null;
    public static Uuid _uuid = new Uuid();
    public static IMQCodec _codec = MQCodecFactory.getDefault();

    /**
     * Calling init again replaces the file server for all responses, including those already
     * holding ids from the previous one.
     */
    public static void init(CumulisConfig config) {
        MQResponseHelper._fs = FileServerFactory.getFileServer(config.Storage.NATS_Storage);
    }
}
