/*
 * Callback interface with a single method receiving one untyped message object.
 */
package com.dalteren.mq;

public interface MQMessageHandler {
	void onMessage(Object msg);
}
