/*
 * Derives a 32-byte authentication value from a login and a password. hash builds a salt from the
 * namespace prefix, a label and the UTF-8 login, stretches the password with PBKDF2-HMAC-SHA256
 * over 1000 iterations, then runs HKDF extract and expand with a namespace-prefixed label as info.
 * KW and KWE build those prefixed byte strings, while Pbkdf2 and Hkdf wrap the two derivations and
 * log their inputs at debug level without the password. Checked failures print a stack trace and
 * hash returns null.
 */
package com.dalteren.security.OnePW;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class OnePW
{
    private static Logger _logger = LogManager.getLogger( OnePW.class );
    
    // Returns a null authPW if failed
    public static byte[] hash(String login, char[] password)
    {
        try
        {   
            // UTF-8 keeps the login bytes, and so the salt, the same whatever the platform
            // charset.
            byte[] login_b = login.getBytes( "UTF-8" );
            
            // Salt is namespace + "quickStretch" + ":" + login, so each login stretches the same
            // password differently.
            byte[] login_kwe = KWE( "quickStretch".getBytes(), login_b );
            if ( _logger.isDebugEnabled() )
                _logger.debug( "login_kwe=" + Byte2Hex.convert( login_kwe ) );
            
            // 1000 iterations and a 32-byte output; changing either changes every derived value.
            byte[] quickStretchedPW = Pbkdf2( password, login_kwe, 1000, 32 );
            if ( _logger.isDebugEnabled() )
                _logger.debug( "quickStrechedPW=<" + quickStretchedPW.length + " bytes>" );
            
            // Expands the stretched password with a null salt and info of namespace + "authPW"
            // into the final 32 bytes.
            byte[] authPW = Hkdf( quickStretchedPW, KW( "authPW".getBytes() ), null, 32 );
            if ( _logger.isDebugEnabled() )
                _logger.debug( "authPW=<" + authPW.length + " bytes>" );
            
            return authPW;
        }
        catch(InvalidKeySpecException e) 
        {
            e.printStackTrace();
        }
        catch(NoSuchAlgorithmException e) 
        {
            e.printStackTrace();
        }
        catch(UnsupportedEncodingException e) 
        {
            e.printStackTrace();
        }
        
        return null;
    }
     
    /**
     * Shared prefix of every label; changing it changes every hash this class produces.
     */
    private static String NAMESPACE = "identity.mozilla.com/picl/v1/";
    
    /**
     * Joins the namespace and name with no separator, and a null name gives the namespace alone.
     * The buffer is sized exactly, so array() returns just the result.
     */
    private static byte[] KW(byte[] name)
    {
        int l = NAMESPACE.length();
        if (name != null)
            l += name.length;
        
        ByteBuffer bbuf = ByteBuffer.allocate( l );
        bbuf.put( NAMESPACE.getBytes() );
        if (name != null)
            bbuf.put( name );
        return bbuf.array();
    }
    
    /**
     * Builds namespace + name + ":" + login, where the +1 covers the colon. Null parts are skipped
     * but the colon stays: name "x" with login "y" ends in "x:y".
     */
    private static byte[] KWE(byte[] name, byte[] login)
    {
        int l = NAMESPACE.length() + 1;
        
        if (name != null)
            l += name.length;
        if (login != null)
            l += login.length;
        
        ByteBuffer bbuf = ByteBuffer.allocate( l );
        bbuf.put( NAMESPACE.getBytes() );
        if (name != null)
            bbuf.put( name );
        bbuf.put( ":".getBytes() );
        if (login != null)
            bbuf.put( login );
        return bbuf.array();
    }
  
    private static byte[] Pbkdf2(char[] password, byte[] salt, int iterations, int derivedKeyLength)
                                                                                                    throws NoSuchAlgorithmException,
                                                                                                    InvalidKeySpecException                                               
    {
        if ( _logger.isDebugEnabled() )
        {
            _logger.debug( "Pbkdf2: password=<hidden>" );
            _logger.debug( "Pbkdf2: salt=" + Byte2Hex.convert( salt ) );
            _logger.debug( "Pbkdf2: iterations=" + iterations );
            _logger.debug( "Pbkdf2: derivedKeyLength=" + derivedKeyLength );
        }
        
        // PBEKeySpec takes the key length in bits, so 32 bytes becomes 256.
        KeySpec spec = new PBEKeySpec( password, salt, iterations, derivedKeyLength * 8 );
        SecretKeyFactory f = SecretKeyFactory.getInstance( "PBKDF2WithHmacSHA256" );

        return f.generateSecret( spec ).getEncoded();
    }

    
    /**
     * Extract turns ikm and salt into a pseudorandom key, then expand derives len bytes from it
     * and info.
     */
    private static byte[] Hkdf(byte[] ikm, byte[] info, byte[] salt, int len)
    {
        if ( _logger.isDebugEnabled() )
        {
            _logger.debug( "hkdf: ikm=<" + ikm.length + " bytes>" );
            _logger.debug( "hkdf: info=" + Byte2Hex.convert( info ) );
            if (salt != null)
                _logger.debug( "hkdf: salt=" + Byte2Hex.convert( salt ) );
            else
                 _logger.debug( "hkdf: salt=<NULL>" );
            _logger.debug( "hkdf: len=" + len );
        }
         
        byte[] pass_1 = HKDF.hkdfExtract( salt, ikm );
        return HKDF.hkdfExpand( pass_1, info, len );
    }
}
