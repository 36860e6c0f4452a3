/*
 * Pairs each way a request payload is carried with a fixed integer code, convertible both ways.
 */
package com.dalteren.mq;

public enum MQContent {
	MQCONTENT_UNKNOWN(0),
	MQCONTENT_NONE(1),
	MQCONTENT_DATA(2),
	MQCONTENT_FS_URL(3);
	
	private int value;
	
	private MQContent(int value) {
		this.value = value;
	}
	
	public int getValue()
	{
		return(this.value);
	}
	
	public static MQContent fromValue(final int value)
	{
		for (MQContent encoding : MQContent.values()) 
		{
            if(encoding.getValue() == value)
            {
            	return encoding;
            }
        }
		// An unmatched code, such as 7, yields null rather than MQCONTENT_UNKNOWN.
		return null;
	}

}
