/*
 * Compresses and restores byte arrays as raw Deflate streams, with no zlib header or checksum, for
 * transport. compress feeds the whole input, marks it finished and drains the deflater into a
 * growing stream. decompress inflates in 8 KiB chunks, can cap the total at an expected length,
 * and returns null on overflow or corrupt data. Each call creates and ends its own Deflater or
 * Inflater, so calls share no state beyond the logger.
 */
package com.dalteren.mq.compressor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DeflateMQCompressor
    implements IMQCompressor
{
    private static Logger _logger = LogManager.getLogger( DeflateMQCompressor.class );

    // Size of the chunks read from the inflater while decompressing
    private static final int DECOMPRESS_BUFFER_SIZE = 8192;
    // Compression buffer margin (Adds 30% to the buffer size to compensate for the compression expansion)
    private static final double COMPRESS_BUFFER_MARGIN = 1.3;  

    public DeflateMQCompressor()
    {
        
        
    }
    
    @Override
    public byte[] compress( byte[] in )
    {
        // Encode the bytes into Deflate
        Deflater compresser = new Deflater( Deflater.BEST_SPEED, true );
        // BEST_SPEED with nowrap=true emits raw Deflate, so decompress must use a nowrap Inflater
        // to read it.
        compresser.setInput( in, 0, in.length );
        // Without finish() the deflater never reports finished() and the drain loop below would
        // not end.
        compresser.finish();
        
        // Chunk size is about 1.3 times the input and at least 1 byte, so empty input still gets a
        // usable buffer: 10 bytes gives 13, 0 gives 1.
        int output_buf_size = Math.max( (int)(in.length*COMPRESS_BUFFER_MARGIN), 1 );
        byte[] output = new byte[ output_buf_size ];
        // Drain the deflater completely, small inputs may expand beyond the margin
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream( output_buf_size );
        // output is reused as scratch space, and each chunk is copied into the stream before the
        // next deflate() overwrites it.
        while ( !compresser.finished() )
        {
            int count = compresser.deflate( output );
            outputStream.write( output, 0, count );
        }
        // end() frees the native zlib memory at once instead of leaving it to garbage collection.
        compresser.end();
        return outputStream.toByteArray();
    }
    
    @Override
    public byte[] decompress( byte[] in, int decompressedLength)
    {
        // Decompress the bytes
        Inflater decompresser = new Inflater( true);
        // Uses the same raw, headerless format that compress produces.
        decompresser.setInput( in );
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream( in.length );
        byte[] buffer = new byte[ DECOMPRESS_BUFFER_SIZE ];
        
        try
        {
            while ( !decompresser.finished() )
            {
                int count = decompresser.inflate( buffer );
                // Zero means the inflater wants more input; all input was supplied up front, so
                // the loop stops and keeps what was inflated.
                if ( count <= 0 )
                    break;
                // Checked before writing, as size > limit - count, to avoid adding: with limit
                // 100, 96 bytes held and a chunk of 8, 96 > 92 gives null. A limit of zero or less
                // disables the check.
                if ( decompressedLength > 0 && outputStream.size() > decompressedLength - count )
                {
                    decompresser.end();
                    _logger.error( "Failed to decompress: output exceeds the expected length of " + decompressedLength + " bytes" );
                    return null;
                }
                outputStream.write(buffer, 0, count);
            }
            decompresser.end();
            outputStream.close();
        }
        catch(DataFormatException e)
        {
            decompresser.end();
            _logger.error( "Failed to decompress: '" + e.getMessage() + "'" );
            return null;
        }
        catch(IOException e)
        {
            // close() on the byte stream is declared to throw IOException, which forces this
            // catch.
            _logger.error( "Failed to decompress: '" + e.getMessage() + "'" );
            return null;
        }
    
        ByteBuffer bb = ByteBuffer.allocate( outputStream.toByteArray().length );
        bb.put( outputStream.toByteArray(), 0, outputStream.toByteArray().length );
        return bb.array();
    }
}
