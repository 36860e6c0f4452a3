/*
 * Computes region boundary keys for a key space of key_len bytes. split builds the smallest and
 * largest key, and doSplit divides the span between them into region_num equal steps, returning
 * the region_num - 1 interior points. Each point is fitted to exactly key_len bytes and encoded
 * with the raw ABase64 encoder, so all boundaries share one length. main prints sample splits to
 * the debug log.
 */
package com.dalteren.db.keysplitter;

import com.dalteren.utils.encoder.ABase64;

import java.math.BigInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ABase64Splitter  implements IKeySplitter {

    private static Logger _logger = LogManager.getLogger(ABase64Splitter.class);

    private static IKeySplitter _KEY_SPLITTER = new ABase64Splitter();

    public static IKeySplitter getInstance() {
        return _KEY_SPLITTER;
    }

    @Override
    public byte[][] split(int key_len, int region_num) {

        byte[] min;
        byte[] max;
        // Both arrays get an extra leading zero byte so BigInteger reads them as non-negative; max
        // is 0x00 followed by key_len 0xFF bytes, for example 0x00FFFF = 65535 for key_len 2.
        min = new byte[key_len + 1];
        max = new byte[key_len + 1];
        for (int i = 0; i < key_len + 1; i ++) {
            min[i] = 0;
            if (i != 0) {
                max[i] = (byte) -1;
            } else {
                max[i] = 0;
            }
        }

        return doSplit(min, max, region_num);
    }

    private byte[][] doSplit(byte[] startKey, byte[] endKey, int numRegions) {

        int num_of_bytes = endKey.length;

        // region_num must be at least 1: a value of 1 yields an empty result, and 0 makes this
        // array size negative.
        byte[][] splits = new byte[numRegions - 1][];
        BigInteger lowestKey = new BigInteger(startKey);
        BigInteger highestKey = new BigInteger(endKey);
        BigInteger range = highestKey.subtract(lowestKey);
        BigInteger regionIncrement = range.divide(BigInteger
                                                      .valueOf(numRegions));
        _logger.debug("lowestKey: " + String.format("%016x", lowestKey));
        _logger.debug("highestKey: " + String.format("%016x", highestKey));
        _logger.debug("range: " + String.format("%016x", range));
        _logger.debug("inc: " + String.format("%016x", regionIncrement));
        // Adding one step first leaves out the lowest key itself, so boundary i is (i + 1) *
        // increment; for key_len 2 and 33 regions the increment is 65535 / 33 = 1985, giving
        // boundaries 1985 through 63520.
        lowestKey = lowestKey.add(regionIncrement);
        for (int i = 0; i < numRegions - 1; i++) {
            BigInteger key = lowestKey.add(regionIncrement
                                                  .multiply(BigInteger.valueOf(i)));
            byte[] b = key.toByteArray();

            int b_len = b.length;
            byte[] value = new byte[num_of_bytes - 1];

            for (int j = 0; j < value.length; j ++) {
                value[j] = 0;
            }

            // Right-align the key bytes into a fixed-width buffer, dropping any leading excess.
            if (b_len <= num_of_bytes - 1) {
                System.arraycopy(b, 0, value, (num_of_bytes - 1 - b.length), b.length);
            } else {
                // toByteArray may add a sign byte: 63520 becomes 00 F8 20, so the excess leading
                // byte is dropped to leave F8 20.
                int excess = b.length - (num_of_bytes - 1);
                System.arraycopy(b, excess, value, 0, num_of_bytes - 1);
            }
            splits[i] = ABase64.getRawEncoder().encode(value);
            _logger.debug("key: " + String.format("%040x", key) + " " + new String(splits[i]));
        }

        return splits;
    }

    public static void main(String[] args) {
        IKeySplitter splitter = ABase64Splitter.getInstance();

        _logger.debug("==================================================================");

        byte[][] boundaries;
        boundaries = splitter.split(2, 33);
        for (int i = 0; i < boundaries.length; i ++) {
            _logger.debug(i + ": " + new String(boundaries[i]));
        }

        _logger.debug("==================================================================");

        boundaries = splitter.split(20, 33);
        for (int i = 0; i < boundaries.length; i ++) {
            _logger.debug(i + ": " + new String(boundaries[i]));
        }

        _logger.debug("==================================================================");


        boundaries = splitter.split(20, 1024);
        for (int i = 0; i < boundaries.length; i ++) {
            _logger.debug(i + ": " + new String(boundaries[i]));
        }

    }
}
