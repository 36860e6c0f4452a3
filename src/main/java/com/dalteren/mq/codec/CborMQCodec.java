/*
 * Encodes objects to CBOR bytes and decodes them back through a Jackson ObjectMapper built on a
 * CBORFactory, following the same IMQCodec contract as the JSON codec. Each call first clears the
 * error fields and then records any caught exception's message in them. isError and getErrorMsg
 * therefore describe only the latest call on this instance. Nothing here is synchronized, so
 * threads sharing one instance overwrite each other's error state.
 */
package com.dalteren.mq.codec;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.cbor.CBORFactory;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CborMQCodec implements IMQCodec {

	/* ------------------ (Private) Class Level Variables ------------------ */
	
	private static Logger _logger = LogManager.getLogger(CborMQCodec.class);
		
	private CBORFactory _cbor_builder;
	private ObjectMapper _mapper;
	private boolean _is_error;
	private String _error_msg;

	public CborMQCodec() {
		_cbor_builder = new CBORFactory();
		_mapper = new ObjectMapper(_cbor_builder);
		_is_error = false;
		_error_msg = null;
	}

	@Override
	public <T> byte[] encode(T obj) {

		byte[] result = null;
		// A null object returns null before resetError runs, so the error fields still hold the
		// outcome of the previous call.
		if (obj == null) {
			return result;
		} else {
			this.resetError();
			try {
				result = _mapper.writeValueAsBytes(obj);
			} catch (JsonProcessingException e) {
				_logger.error("#" + Thread.currentThread().getId() + ": Failed: '" + e.getMessage() + "'");
				_is_error = true;
				_error_msg = e.getMessage();
			}
			return result;
		}
	}

	@Override
	public <T> T decode(byte[] data, Class<T> class_type) {

		T result = null;
		this.resetError();

		// JsonParseException and JsonMappingException are both IOExceptions, so they must be
		// caught before the final IOException branch. All three branches record the failure the
		// same way and leave the result null.
		try {

			result = _mapper.readValue(data, class_type);

		} catch (JsonParseException e) {
			_logger.error("#" + Thread.currentThread().getId() + ": Failed: '" + e.getMessage() + "'");
			_is_error = true;
			_error_msg = e.getMessage();
		} catch (JsonMappingException e) {
			_logger.error("#" + Thread.currentThread().getId() + ": Failed: '" + e.getMessage() + "'");
			_is_error = true;
			_error_msg = e.getMessage();
		} catch (IOException e) {
			_logger.error("#" + Thread.currentThread().getId() + ": Failed: '" + e.getMessage() + "'");
			_is_error = true;
			_error_msg = e.getMessage();
		}
		return result;
	}

	@Override
	public <T> List<T> decodeList(byte[] data, Class<T[]> class_type) {
		List<T> result = null;
		this.resetError();

		try {

			// The list writes through to the decoded array. A read failure leaves result null, and
			// no list is built.
			result = Arrays.asList(_mapper.readValue(data, class_type)); // this returns a fixed-size list

		} catch (JsonParseException e) {
			_logger.error("#" + Thread.currentThread().getId() + ": Failed: '" + e.getMessage() + "'");
			_is_error = true;
			_error_msg = e.getMessage();
		} catch (JsonMappingException e) {
			_logger.error("#" + Thread.currentThread().getId() + ": Failed: '" + e.getMessage() + "'");
			_is_error = true;
			_error_msg = e.getMessage();
		} catch (IOException e) {
			_logger.error("#" + Thread.currentThread().getId() + ": Failed: '" + e.getMessage() + "'");
			_is_error = true;
			_error_msg = e.getMessage();
		}
		return result;
	}

	@Override
	public boolean isError() {
		return _is_error;
	}

	@Override
	public String getErrorMsg() {
		return _error_msg;
	}

	private void resetError() {
		_is_error = false;
		_error_msg = null;
	}

}
