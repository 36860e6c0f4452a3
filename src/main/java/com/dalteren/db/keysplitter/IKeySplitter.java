/*
 * Produces encoded boundary keys dividing a key_len-byte space into region_num regions.
 */
package com.dalteren.db.keysplitter;

public interface IKeySplitter {

    public byte[][] split(int key_len, int region_num);
}
