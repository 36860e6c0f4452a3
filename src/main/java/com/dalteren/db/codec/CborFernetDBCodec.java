/*
 * Stores objects as CBOR encrypted with a Fernet Key: encode serializes to CBOR and then encrypts,
 * while decode decrypts and then deserializes into the requested class. Each encryption or
 * decryption uses an IV that mix_to_iv derives from the configured IV and a per-call salt, so
 * decode must receive the same salt that encode was given. The key and the IV must both be set,
 * through the constructor or setKey, before any encode or decode, because mix_to_iv and the Key
 * calls dereference them. The codec and crypto methods are synchronized on the instance,
 * serializing use of the shared MessageDigest and the last-call error fields.
 */
package com.dalteren.db.codec;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.cbor.CBORFactory;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.macasaet.fernet.Key;
import com.macasaet.fernet.TokenValidationException;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.spec.IvParameterSpec;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CborFernetDBCodec implements IDBCodec {

    private static Logger _logger = LogManager.getLogger(CborFernetDBCodec.class);


    // One digest per codec, used only inside its synchronized encrypt/decrypt.
    private MessageDigest _md;
    {
        // The digest is created once per instance; if the runtime has no SHA-1, the whole process
        // exits with status 1 instead of running without it.
        try {
            _md = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            System.err.println(new StringBuilder()
                               .append("CborFernetDBCodec: Failed to find SHA1 digest: ")
                               .append("'")
                               .append(e.getMessage())
                               .append("'! Aborting ...")
                               .toString());
            System.exit(1);
        }
    }

    private CBORFactory _cbor_builder = null;
    private ObjectMapper _mapper = null;

    private boolean _is_error;
    private String _error_msg;

    /**
     * Both stay null until provided; setKey and the constructor skip null arguments, so passing
     * null keeps the previous value.
     */
    private Key _key;
    private byte[] _fernet_iv;

    public CborFernetDBCodec(String fernet_key, byte[] fernet_iv) {
        _cbor_builder = new CBORFactory();
        _mapper = new ObjectMapper(_cbor_builder);
        _mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        _mapper.registerModule(new JavaTimeModule());
        _is_error = false;
        _error_msg = null;
        if (fernet_key != null) {
            _key = new Key(fernet_key);
        }
        if (fernet_iv != null) {
            _fernet_iv = fernet_iv;
        }
    }

    @Override
    public void setKey(String fernet_key, byte[] fernet_iv) {
        if (fernet_key != null) {
            _key = new Key(fernet_key);
        }
        if (fernet_iv != null) {
            _fernet_iv = fernet_iv;
        }
    }

    @Override
    public synchronized <T> byte[] encode(T obj, byte[] salt) {
        byte[] result = null;
        byte[] e_result = null;

        resetError();

        // A null object returns null with the error cleared, so a null result with isError() false
        // means the input was null, not that encoding failed.
        if (obj == null) {
            return null;
        }

        try {

            result = _mapper.writeValueAsBytes(obj);

            // Calling the synchronized encrypt while already holding this monitor works because
            // Java monitors are reentrant.
            e_result = encrypt(result, salt);

        } catch (JsonProcessingException e) {
            _logger.error(new StringBuilder()
                            .append("#")
                            .append(Thread.currentThread().getId())
                            .append(": Failed: ")
                            .append("'")
                            .append(e.getMessage())
                            .append("'")
                            .toString());
            _is_error = true;
            _error_msg = e.getMessage();

            return null;
        }

        return e_result;
    }

    @Override
    public synchronized <T> byte[] encrypt(byte[] data, byte[] salt) {

        IvParameterSpec iv = mix_to_iv(salt);

        return _key.encrypt(data, iv);
    }

    /**
     * IDBCodec.decrypt declares no exceptions, so TokenValidationException must be unchecked for
     * this override to compile; it propagates to the caller, and decode catches it.
     */
    @Override
    public synchronized <T> byte[] decrypt(byte[] data, byte[] salt) throws TokenValidationException {

        IvParameterSpec iv = mix_to_iv(salt);

        return _key.decrypt(data, iv);
    }


    @Override
    public synchronized<T> T decode(byte[] data, Class<T> class_type, byte[] salt) {
        T result = null;
        byte[] d_data = null;

        resetError();

        try {

            // Decryption must come before parsing because the stored bytes are ciphertext.
            d_data = decrypt(data, salt);
            result = _mapper.readValue(d_data, class_type);

        } catch (JsonParseException e) {
            _logger.error(new StringBuilder()
                            .append("#")
                            .append(Thread.currentThread().getId())
                            .append(": Failed: ")
                            .append("'")
                            .append(e.getMessage())
                            .append("'")
                            .toString());
            _is_error = true;
            _error_msg = e.getMessage();
            return null;

        } catch (JsonMappingException e) {
            _logger.error(new StringBuilder()
                            .append("#")
                            .append(Thread.currentThread().getId())
                            .append(": Failed: ")
                            .append("'")
                            .append(e.getMessage())
                            .append("'")
                            .toString());
            _is_error = true;
            _error_msg = e.getMessage();
            return null;

        } catch (IOException e) {
            _logger.error(new StringBuilder()
                            .append("#")
                            .append(Thread.currentThread().getId())
                            .append(": Failed: ")
                            .append("'")
                            .append(e.getMessage())
                            .append("'")
                            .toString());
            _is_error = true;
            _error_msg = e.getMessage();
            return null;

        } catch (TokenValidationException e) {
            _logger.error(new StringBuilder()
                            .append("#")
                            .append(Thread.currentThread().getId())
                            .append(": Failed: ")
                            .append("'")
                            .append(e.getMessage())
                            .append("'")
                            .toString());
            _is_error = true;
            _error_msg = e.getMessage();
            return null;

        } catch (Exception e) {
            // This final handler turns any other failure, such as a runtime exception from
            // decryption or mapping, into the same null result and error state.
            _logger.error(new StringBuilder()
                            .append("#")
                            .append(Thread.currentThread().getId())
                            .append(": Failed: ")
                            .append("'")
                            .append(e.getMessage())
                            .append("'")
                            .toString());
            _is_error = true;
            _error_msg = e.getMessage();
            return null;
        }

        return result;
    }

    /**
     * These convenience overloads pass a null salt, which mix_to_iv treats as empty, so the IV
     * then depends only on the configured IV; they are not part of IDBCodec and need the concrete
     * type.
     */
    public<T> byte[] encode(T obj) {
        return encode(obj, null);
    }

    public <T> T decode(byte[] data, Class<T> class_type) {
        return decode(data, class_type, null);
    }

    private IvParameterSpec mix_to_iv(byte[] salt) {

        // The IV is the first 16 bytes of SHA-1(configured IV || salt).
        // A missing salt is treated as empty.
        byte[] salt_bytes = (salt == null) ? new byte[0] : salt;
        // Example: a 16-byte configured IV and a 4-byte salt give a 20-byte buffer, whose 20-byte
        // SHA-1 digest is cut to its first 16 bytes to form the IV.
        byte[] concat_buff = new byte[_fernet_iv.length + salt_bytes.length];
        System.arraycopy(_fernet_iv, 0,  concat_buff, 0, _fernet_iv.length);
        System.arraycopy(salt_bytes, 0, concat_buff, _fernet_iv.length, salt_bytes.length);
        // digest() also resets the MessageDigest, so each call starts fresh; sharing the digest is
        // why the callers are synchronized.
        byte[] buff_sha1 = _md.digest(concat_buff);
        byte[] iv = new byte[16];
        // SHA-1 always yields 20 bytes, so taking 16 stays in range, and the same configured IV
        // and salt always give the same IV.
        System.arraycopy(buff_sha1, 0, iv, 0, 16);

        return new IvParameterSpec(iv);
    }

    @Override
    public boolean isError() {
        return _is_error;
    }

    @Override
    public String getErrorMsg() {
        return _error_msg;
    }

    /**
     * Called at the start of encode and decode so the error fields reflect only the current call.
     */
    private void resetError() {
        _is_error = false;
        _error_msg = null;
    }

}
