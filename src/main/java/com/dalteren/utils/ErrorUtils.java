/*
 * Turns a CError into an MQResponse by encoding it with the default codec; the shorter overload
 * passes an empty object ID to the full one.
 */
package com.dalteren.utils;

import com.dalteren.cerrors.CError;
import com.dalteren.mq.MQRequestScope;
import com.dalteren.mq.MQRequestType;
import com.dalteren.mq.MQResponse;
import com.dalteren.mq.codec.IMQCodec;
import com.dalteren.mq.codec.MQCodecFactory;

public class ErrorUtils {

	/**
	 * One codec, taken once from MQCodecFactory when the class loads, serves every call.
	 */
	private static IMQCodec _codec = MQCodecFactory.getDefault();
	
	public static MQResponse sendErrorResponse(CError error, String id, MQRequestType type, MQRequestScope scope, String req_id) {
		
		return sendErrorResponse(error, id, "", type, scope, req_id);
		
	}

	public static MQResponse sendErrorResponse(CError error, String id, String obj_id, MQRequestType type, MQRequestScope scope, String req_id) {
		
		byte[] data = _codec.encode(error);
	
		return new MQResponse(id, obj_id, type, scope, data, true, req_id);
		
	}
	
}
