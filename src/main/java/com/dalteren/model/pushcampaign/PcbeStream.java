/*
 * Plain data holder with no mapper annotations, filled and read only through its getters and
 * setters. It pairs a cursor, id and did with device details, send and acknowledgement times, a
 * response code, a byte payload and a version.
 */
package com.dalteren.model.pushcampaign;

import java.time.Instant;

public class PcbeStream {

	///////////////////////////////////////////////////////////////
	// Fields
	///////////////////////////////////////////////////////////////
	public long cursor;
	public String id;
	public String did;
	public Instant device_ack;
	public PcbeDevice device_info;
	public Instant message_sent;
	/**
	 * The boxed Integer fields push_rsp_code and version may be null, meaning not set. cursor is a
	 * primitive and defaults to 0.
	 */
	public Integer push_rsp_code;
	/**
	 * getDeviceAction and setDeviceAction hand over the array reference itself, so a change made
	 * through one side is seen through the other.
	 */
	public byte[] device_action;
	public Integer version;

	///////////////////////////////////////////////////////////////
	// Methods
	///////////////////////////////////////////////////////////////
	public long getCursor() { return cursor; }

	public String getId() { return id; }

	public String getDid() { return did; }

	public Instant getDeviceAck() { return device_ack; }

	public PcbeDevice getDeviceInfo() { return device_info; }

	public Instant getMessageSent() { return message_sent; }

	public Integer getPushRspCode() { return push_rsp_code; }

	public byte[] getDeviceAction() { return device_action; }

	public Integer getVersion() { return version; }

	public void setCursor(long cursor) { this.cursor = cursor; }

	public void setId(String id) { this.id = id; }

	public void setDid(String did) { this.did = did; }

	public void setDeviceAck(Instant device_ack) { this.device_ack = device_ack; }

	public void setDeviceInfo(PcbeDevice device_info) { this. device_info = device_info; }

	public void setMessageSent(Instant message_sent) { this.message_sent = message_sent; }

	public void setPushRspCode(Integer push_rsp_code) { this.push_rsp_code = push_rsp_code; }

	public void setDeviceAction(byte[] device_action) { this.device_action = device_action; }

	public void setVersion(Integer version) { this.version = version; }

}
