/*
 * Wraps a byte array as a zip archive with one entry named "data" and reads back the bytes of the
 * first entry. Both methods run in memory with java.util.zip and return null on failure after
 * logging it. Decompression first moves to the first entry and fails with null when there is none,
 * then copies that entry in 8192-byte chunks. Any later entries are ignored.
 */
package com.dalteren.utils.compressor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ZipCompressor {
    private static Logger _logger = LogManager.getLogger(ZipCompressor.class);        
    private static final int DECOMPRESS_BUFFER_SIZE = 8192;
    
    /**
     * Performs compression on buffer
     * @param in buffer to compress
     * @return result of compression
     */
    public static byte[] compress(byte[] in) {
        ByteArrayOutputStream b_out_stream = new ByteArrayOutputStream(in.length);
        byte[] result = null;
        
        try {
            ZipOutputStream zip_out_stream = new ZipOutputStream(b_out_stream);
            /* A zip stream only accepts data inside an entry */
            zip_out_stream.putNextEntry(new ZipEntry("data"));
            zip_out_stream.write(in);
            // Closing ends the entry and writes the archive's central directory, so it must come
            // before toByteArray.
            zip_out_stream.close();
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
        
        try (ZipInputStream zip_in_stream = new ZipInputStream(b_in_stream)) {
            /* Position the stream on the first entry before reading */
            if (zip_in_stream.getNextEntry() == null) {
                _logger.error("Failed to decompress: no zip entry found");
                return null;
            }
            ByteArrayOutputStream b_out_stream = new ByteArrayOutputStream(in.length);
            byte[] buffer = new byte[DECOMPRESS_BUFFER_SIZE];
            int length = 0;
            
            // read stops at the end of the current entry, so only the first entry's bytes are
            // collected.
            while ((length = zip_in_stream.read(buffer, 0, DECOMPRESS_BUFFER_SIZE)) > 0) {
                b_out_stream.write(buffer, 0, length);
            }
            
            b_out_stream.close();
            result = b_out_stream.toByteArray();
            
        } catch (IOException e) {
            _logger.error("Failed to decompress: " + e.getMessage() + "'");
        }
        
        // Null after any IOException, never partial data.
        return result;
    }
}
