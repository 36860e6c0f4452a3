/*
 * Prints the first 100 values of a SplitMix64 generator seeded with 1, one per line.
 */
package com.dalteren.test;

import com.dalteren.utils.prng.SplitMix64;

public class test_splitmix64 {

    public static void main(String[] args) {
        long s0 = 1L;
        SplitMix64 x = new SplitMix64(s0);
        for (int i = 0; i < 100; i++) {
            long n = x.next();
            System.out.println(n);
        }
    }
}
