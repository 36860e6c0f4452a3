/*
 * Compresses and restores byte arrays in the LZ4 block format, using the fastest implementation
 * from one shared factory. The compressed bytes carry no length header, so decompress depends on
 * the caller passing the exact original length.
 */
package com.dalteren.mq.compressor;

import net.jpountz.lz4.LZ4Compressor;
import net.jpountz.lz4.LZ4Factory;
import net.jpountz.lz4.LZ4FastDecompressor;

public class LZ4MQCompressor
  implements IMQCompressor
{
  private static LZ4Factory _factory = LZ4Factory.fastestInstance();

  public byte[] compress(byte[] data) {
    LZ4Compressor compressor = _factory.fastCompressor();
    
    int decompressedLength = data.length;
    // A worst-case bound means compress always has room, and the result is then trimmed to the
    // real size.
    int maxCompressedLength = compressor.maxCompressedLength(decompressedLength);
    byte[] compressed_tmp = new byte[maxCompressedLength];
    int compressedLength = compressor.compress(data, 0, decompressedLength, compressed_tmp, 0, maxCompressedLength);
    byte[] compressed_final = new byte[compressedLength];
    System.arraycopy(compressed_tmp, 0, compressed_final, 0, compressedLength);
    
    return compressed_final;
  }
  
  
  public byte[] decompress(byte[] data, int decompressedLength) {
    byte[] restored = null;
    // A length of zero or less returns null instead of an array.
    if (decompressedLength > 0) {
      LZ4FastDecompressor decompressor = _factory.fastDecompressor();
      restored = new byte[decompressedLength];
      decompressor.decompress(data, 0, restored, 0, decompressedLength);
    }
    return restored;
  }
}
