/*
 * Callback interface with a single method taking no arguments and returning nothing.
 */
package com.dalteren.mq;

public interface MQDisconnectedCallback {
	void onDisconnect();
}
