package com.dalteren.mq;

public class MQConfig {
	// The max structured messages we can send.
	public static int _max_msg_len;
	
	public static void setMaxMsgLen(int max_msg_len) {
		_max_msg_len = max_msg_len;
	}
	public static int getMaxMsgLen() {
		return _max_msg_len;
	}
}
