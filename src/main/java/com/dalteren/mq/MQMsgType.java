/*
 * Pairs each message type with a fixed integer code, and maps a code back by linear scan.
 */
package com.dalteren.mq;

public enum MQMsgType {
	MQMT_UNKNOWN(0),
	MQMT_REQ(1),
	MQMT_RSP(2);
	
	private int value;

	private MQMsgType(int v) {
		this.value = v;
	}
	
	public int getValue()
	{
		return(this.value);
	}
	
	public static MQMsgType fromValue(final int value)
	{
		for (MQMsgType type : MQMsgType.values()) 
		{
            if(type.getValue() == value)
            {
            	return type;
            }
        }
		// An unmatched code returns null.
		return null;
	}

}
