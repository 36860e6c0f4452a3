package com.dalteren.utils.prng;

// Simple implementation of splitmix64, used to seed XorOshiro128P.

public class SplitMix64 {
    private long _seed;
    
    public SplitMix64(long seed) { _seed = seed; }
    
    public long next() {
        // The state advances by a fixed odd step; overflow wraps, and equal seeds give equal
        // sequences.
        long z = (_seed += 0x9E3779B97F4A7C15L);
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return z ^ (z >>> 31);
    }
}
