/*
 * Interface with one method, which returns an MQRequest on each call to get.
 */
package com.dalteren.mq;

public interface MQRequestProvider {
	MQRequest get();
}
