package com.dalteren.utils.compressor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FlateCompressor {
    private static Logger _logger = LogManager.getLogger(FlateCompressor.class);
    

    private static final int DECOMPRESS_BUFFER_SIZE = 8192;
    
    /* In order to quickly resolve output size buffer,
     * we use a 30% margin on the input size
     */
    private static final double COMPRESS_BUFFER_MARGIN = 1.3;
    
    /**
     * Performs compression on buffer
     * @param in buffer to compress
     * @return result of compression
     */
    public static byte[] compress(byte[] in) {
        // With nowrap=true the data is raw deflate with no zlib header, so it can only be read by
        // an Inflater also created with nowrap=true.
        Deflater compresser = new Deflater(Deflater.BEST_SPEED, true);
        compresser.setInput(in, 0, in.length);
        compresser.finish();
        // The buffer is only a chunk size; the loop drains any output larger than it. The max
        // keeps it at least 1 byte for empty input, so deflate can still make progress.
        int output_buf_size = Math.max((int) (in.length * COMPRESS_BUFFER_MARGIN), 1);
        byte[] output = new byte[output_buf_size];
        
        /* Keep deflating until the whole stream is written */
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(output_buf_size);
        while (!compresser.finished()) {
            int output_size = compresser.deflate(output);
            outputStream.write(output, 0, output_size);
        }
        compresser.end();
        
        return outputStream.toByteArray();
    }
    
    /**
     * Performs decompression on buffer
     * @param in buffer to decompress
     * @return result of decompression
     */
    public static byte[] decompress(byte[] in) {
        Inflater decompresser = new Inflater(true);
        decompresser.setInput(in);
        
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(in.length);
        byte[] buffer = new byte[DECOMPRESS_BUFFER_SIZE];
        
        try {
            while (!decompresser.finished()) {
                int count = decompresser.inflate(buffer);
                // A zero count means the inflater needs more input or a dictionary. Stopping here
                // avoids spinning forever on truncated data, which is returned as partial output
                // with no error.
                if (count > 0) {
                    outputStream.write(buffer, 0, count);
                } else {
                    break;
                }
            }
            
            decompresser.end();
            outputStream.close();
        } catch (DataFormatException e) {
            // On error the method returns null without calling end(), so the inflater's native
            // memory waits for garbage collection.
            _logger.error("Failed to decompress: '" + e.getMessage() + "'");
            return null;
        } catch (IOException e) {
            _logger.error("Failed to decompress: '" + e.getMessage() + "'");
            return null;
        }
        
        /* Wrap output data to return */
        ByteBuffer bb = ByteBuffer.allocate(outputStream.toByteArray().length);
        bb.put(outputStream.toByteArray(), 0, outputStream.toByteArray().length);
        return bb.array();
    }
}
