/*
 * Compresses a byte array into one gzip stream held in memory and expands such a stream back,
 * using java.util.zip. Either method logs an IOException and returns null instead of throwing, so
 * callers must check for null. Decompression copies the data in 8192-byte chunks until the stream
 * reports its end.
 */
package com.dalteren.utils.compressor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GZipCompressor {
    private static Logger _logger = LogManager.getLogger(GZipCompressor.class);        
    private static final int DECOMPRESS_BUFFER_SIZE = 8192;
    
    /**
     * Performs compression on buffer
     * @param in buffer to compress
     * @return result of compression
     */
    public static byte[] compress(byte[] in) {
        // Starts at the input's length and grows as the gzip output needs.
        ByteArrayOutputStream b_out_stream = new ByteArrayOutputStream(in.length);
        byte[] result = null;
        
        try {
            GZIPOutputStream gzip_out_stream = new GZIPOutputStream(b_out_stream);
            gzip_out_stream.write(in);
            // Closing writes the gzip trailer, so it must happen before toByteArray or the output
            // would be incomplete.
            gzip_out_stream.close();
            b_out_stream.close();
            result = b_out_stream.toByteArray();
        } catch (IOException e) {
            _logger.error("Failed to compress: " + e.getMessage() + "'");
        }
        
        return result;
    }
    
    /**
     * Performs decompression on buffer
     * @param in buffer to decompress
     * @return result of decompression
     */
    public static byte[] decompress(byte[] in) {
        ByteArrayInputStream b_in_stream = new ByteArrayInputStream(in);
        byte[] result = null;
        
        // The constructor reads the gzip header, so input that is not gzip throws here and yields
        // null.
        try (GZIPInputStream gzip_in_stream = new GZIPInputStream(b_in_stream)) {
            ByteArrayOutputStream b_out_stream = new ByteArrayOutputStream(in.length);
            byte[] buffer = new byte[DECOMPRESS_BUFFER_SIZE];
            int length = 0;
            
            // read returns -1 at the end of the stream, which stops the loop.
            while ((length = gzip_in_stream.read(buffer, 0, DECOMPRESS_BUFFER_SIZE)) > 0) {
                b_out_stream.write(buffer, 0, length);
            }
            
            b_out_stream.close();
            result = b_out_stream.toByteArray();
            
        } catch (IOException e) {
            _logger.error("Failed to decompress: " + e.getMessage() + "'");
        }
        
        // Stays null after any failure, so corrupt or truncated input returns null rather than
        // partial data.
        return result;
    }
}
