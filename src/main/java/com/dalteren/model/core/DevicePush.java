/*
 * Links an id to a push token and the push system that issued it.
 */
package com.dalteren.model.core;

public class DevicePush {
	public String id = null;
	public String push_token = null;
	public PushSystemType push_system = null;
}
