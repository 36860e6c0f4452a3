/*
 * Prints the first 100 values of an XorOshiro128P generator seeded with the pair 1 and 2, one per
 * line.
 */
package com.dalteren.test;

import com.dalteren.utils.prng.XorOshiro128P;

public class test_xoroshiro128p {

    public static void main(String[] args) {
        long s0 = 1L;
        long s1 = 2L;
        XorOshiro128P x = new XorOshiro128P(s0, s1);
        for (int i = 0; i < 100; i++) {
            long n = x.next();
            System.out.println(n);
        }
    }

}
