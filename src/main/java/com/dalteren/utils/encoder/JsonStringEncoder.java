package com.dalteren.utils.encoder;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class JsonStringEncoder {
	private static Logger _logger = LogManager.getLogger(JsonStringEncoder.class);
	private ObjectMapper _mapper;
	private boolean _is_error;
	private String _error_msg;
	
	public JsonStringEncoder() {
		_mapper = new ObjectMapper();
		// Unknown JSON properties are ignored, so decode tolerates extra fields the target class
		// does not declare.
		_mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		
		_is_error = false;
		_error_msg = null;
	}
	
	/**
	 * Encode object to JSON string representation
	 * @param value object to be encoded
	 * @return String encoded
	 */
	public String encode(Object value) {
		// The error flags are cleared on each call, so isError() and getErrorMsg() describe only
		// the latest call. This per-instance state is not safe to share across threads.
		resetError();
		// encode builds a new default ObjectMapper each call rather than using _mapper, so the
		// configuration above affects only decode.
		ObjectMapper mapper = new ObjectMapper();
		try {
			return mapper.writeValueAsString(value);
		} catch (JsonProcessingException e) {
			_logger.error("#" + Thread.currentThread().getId() + ": Failed: '" + e.getMessage() + "'");
			_is_error = true;
			_error_msg = e.getMessage();
			return null;
		}
	}
	
	/**
	 * Decode JSON string representation to object
	 * @param <T> instance class
	 * @param value String to decode
	 * @param clazz Class
	 * @return T type
	 */
	public<T> T decode(String value, Class<T> clazz) {
		resetError();
		try {
			return _mapper.readValue(value, clazz);
		} catch (IOException e) {
			_logger.error("#" + Thread.currentThread().getId() + ": Failed: '" + e.getMessage() + "'");
			_is_error = true;
			_error_msg = e.getMessage();
			// A null return can mean failure or literal JSON null; isError() tells them apart.
			return null;
		}
	}
	
	public boolean isError() {
	    return _is_error;
	}
	
	public String getErrorMsg() {
	    return _error_msg;
	}
	
	private void resetError() {
	    _is_error = false;
	    _error_msg = null;
	}
}
