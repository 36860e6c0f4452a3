/*
 * Byte-array compression contract; decompress also receives the expected original length.
 */
package com.dalteren.mq.compressor;

// Transport Compressors
public interface IMQCompressor
{
    public byte[] compress( byte[] in );
  
    public byte[] decompress( byte[] in, int decompressedLength );
}
