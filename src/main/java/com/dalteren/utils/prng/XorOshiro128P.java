package com.dalteren.utils.prng;

// Simple implementation of xoroshiro128+.
// The main goal is to keep implementation complexity low, code size small and to
// use only SDK stable functions.

public class XorOshiro128P {
    private long _seed[] = new long[2];
    
    public XorOshiro128P(long s0, long s1) { _seed[0] = s0; _seed[1] = s1; }
    
    public long next() {
        final long s0 = _seed[0];
        long s1 = _seed[1];
        // The output is the sum of the state before it is updated, and the addition wraps silently
        // on overflow.
        final long result = s0 + s1;

        s1 ^= s0;
        _seed[0] = Long.rotateLeft(s0, 55) ^ s1 ^ (s1 << 14); // a, b
        _seed[1] = Long.rotateLeft(s1, 36); // c
        return result;
    }    
}
