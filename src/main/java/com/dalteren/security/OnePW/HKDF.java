package com.dalteren.security.OnePW;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * RFC 5869 HKDF with HMAC-SHA256.
 */
public class HKDF
{
    private static final int HASH_LEN = 32;

    // A null salt is HASH_LEN zero bytes, as the RFC says.
    static byte[] hkdfExtract(byte[] salt, byte[] ikm)
    {
        return hmac( salt != null ? salt : new byte[HASH_LEN], ikm );
    }

    // T(i) = HMAC(prk, T(i-1) | info | i); the output is the first len bytes of T(1) | T(2) | ...
    static byte[] hkdfExpand(byte[] prk, byte[] info, int len)
    {
        ByteBuffer out = ByteBuffer.allocate( len );
        // T(0) is empty, so the first block hashes only info and the counter byte 1.
        byte[] t = new byte[0];
        // Each round adds HASH_LEN bytes; for example, len 40 takes two rounds and keeps 8 bytes
        // of T(2).
        for (int i = 1; out.hasRemaining(); i++)
        {
            t = hmac( prk, ByteBuffer.allocate( t.length + info.length + 1 ).put( t ).put( info ).put( (byte) i ).array() );
            out.put( t, 0, Math.min( t.length, out.remaining() ) );
        }
        return out.array();
    }

    /**
     * A new Mac is made on each call, so the helpers hold no shared state between calls.
     */
    private static byte[] hmac(byte[] key, byte[] data)
    {
        try
        {
            Mac mac = Mac.getInstance( "HmacSHA256" );
            mac.init( new SecretKeySpec( key, "HmacSHA256" ) );
            return mac.doFinal( data );
        }
        catch(GeneralSecurityException e)
        {
            // HmacSHA256 is in every JRE, so this is not expected.
            throw new IllegalStateException( e );
        }
    }
}
