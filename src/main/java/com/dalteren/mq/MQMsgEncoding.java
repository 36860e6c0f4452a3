/*
 * Pairs each message encoding with a fixed integer code, and maps a code back by scanning every
 * constant.
 */
package com.dalteren.mq;

public enum MQMsgEncoding {
	MQME_UNKNOWN(0),
	MQME_PLAIN(1),
	MQME_COMPRESSED(2);
	
	private int value;
	
	private MQMsgEncoding(int value) {
		this.value = value;
	}
	
	public int getValue()
	{
		return(this.value);
	}
	
	public static MQMsgEncoding fromValue(final int value)
	{
		for (MQMsgEncoding encoding : MQMsgEncoding.values()) 
		{
            if(encoding.getValue() == value)
            {
            	return encoding;
            }
        }
		// A code outside 0 to 2 returns null.
		return null;
	}
	

}
