package com.dalteren.mq;

import com.dalteren.cerrors.CError;

/** 
 * A MQ Data request to fetch the binary data back from the subsystem
 * 
 * For each request send to the Message Queue, we have the possibility of
 * receiving result with embedded binary data. If this is the case, an
 * instance of this class with the data field filled with the required
 * data is returned. Otherwise, the returned object represent an errors. 
 * 
 * IT IS VERY IMPORTANT TO NOTE THAT AN INSTANCE OF THIS CLASS IS RETURNED
 * EVEN IN CASE OF ERROR.
 * 
 *
 */
public class MQDataResult {
	/* public fields */
	public byte[] data;
	/**
	 * Data and err are both null when the request carries no data, so null data alone does not
	 * signal an error.
	 */
	public CError err;
	
	/* constructor */
	public MQDataResult() {
		data = null;
		err = null;
	}
}
