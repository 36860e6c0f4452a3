package com.dalteren.mq.codec;

import java.util.List;

/**
 * Implementations return null on failure and record the reason for isError and getErrorMsg.
 */
public interface IMQCodec {
	/**
	 * Encode an object to a byte array.
	 * 
	 * @param <T>          Generic type
	 *                    
	 */
	public <T> byte[] encode(T obj);

	/**
	 * Decode a byte array to the object based from the given class.
	 * 
	 * @param <T>             Generic type
	 */
	public <T> T decode(byte[] data, Class<T> class_type);

	/**
	 * Decode a byte array containing a list of objects based from the given class.
	 * 
	 * @param <T>             Generic type
	 */
	public <T> List<T> decodeList(byte[] data, Class<T[]> class_type);

	/**
	 * Indicates if the last encoding/decoding resulted in an error.
	 */
	public boolean isError();

	/**
	 * Returns the error message from the last encoding/decoding.
	 */
	public String getErrorMsg();
}
