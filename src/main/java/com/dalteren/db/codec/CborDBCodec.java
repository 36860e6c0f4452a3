/*
 * Serializes objects to CBOR bytes and back through one Jackson ObjectMapper, tolerating unknown
 * properties on read and handling java.time values via JavaTimeModule. Both encode and decode
 * clear the error state first. On a Jackson failure they log the message tagged with the current
 * thread id, store it for isError and getErrorMsg, and return null. The salt argument is ignored,
 * and encrypt, decrypt and setKey perform no work, so the bytes stay plain CBOR. The error fields
 * describe only the latest encode or decode on the instance.
 */
package com.dalteren.db.codec;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.cbor.CBORFactory;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CborDBCodec implements IDBCodec {

    private static Logger _logger = LogManager.getLogger(CborDBCodec.class);

    private CBORFactory _cbor_builder = null;
    /**
     * Built on the CBOR factory, so writeValueAsBytes emits binary CBOR and readValue expects it,
     * not JSON text.
     */
    private ObjectMapper _mapper = null;

    /**
     * Set by a failing encode or decode and cleared at the start of the next one.
     */
    private boolean _is_error;
    private String _error_msg;

    public CborDBCodec() {
        _cbor_builder = new CBORFactory();
        _mapper = new ObjectMapper(_cbor_builder);
        // Stored records carrying fields the target class lacks still decode; those fields are
        // dropped instead of causing a failure.
        _mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        _mapper.registerModule(new JavaTimeModule());
        _is_error = false;
        _error_msg = null;
    }

    @Override
    public<T> byte[] encode(T obj, byte[] salt) {
        byte[] result = null;

        // Clearing first keeps a successful call from reporting an earlier failure.
        resetError();

        try {

            result = _mapper.writeValueAsBytes(obj);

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

            // Callers detect failure by the null result together with isError().
            return null;
        }

        return result;
    }

    @Override
    public<T> T decode(byte[] data, Class<T> class_type, byte[] salt) {
        T result = null;

        resetError();

        try {

            // JsonParseException and JsonMappingException both extend IOException, so all three
            // handlers do the same thing; the subclasses must be caught first or the code would
            // not compile.
            result = _mapper.readValue(data, class_type);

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
        }

        return result;
    }

    @Override
    public<T> byte[] encrypt(byte[] data, byte[] salt) {
        return null;
    }

    @Override
    public<T> byte[] decrypt(byte[] data, byte[] salt) {
        return null;
    }

    @Override
    public boolean isError() {
        return _is_error;
    }

    @Override
    public String getErrorMsg() {
        return _error_msg;
    }

    @Override
    public void setKey(String fernet_key, byte[] fernet_iv) {
    }

    private void resetError() {
        _is_error = false;
        _error_msg = null;
    }

}
