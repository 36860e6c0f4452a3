/*
 * Holds one row of the campaign_state Cassandra table through the DataStax object mapper. The
 * public snake_case fields are the mapped columns, with cursor as partition key and campaign_id,
 * profile_id and id as ordered clustering columns. Getter and setter pairs wrap those fields. The
 * campaign and profile fields are transient slots for a related PushCampaign and PushProfile and
 * are never stored. The constructor zeroes the timing and delivery counters and sets the status to
 * UNKNOWN.
 */
package com.dalteren.model.pushcampaign;

import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;
import com.datastax.driver.mapping.annotations.Transient;

import java.time.Instant;

@Table(name="campaign_state") // c* table name
public class CampaignState {

	///////////////////////////////////////////////////////////////
	// Fields
	///////////////////////////////////////////////////////////////
	@PartitionKey public long cursor;
	/**
	 * Clustering order 0, 1, 2 sorts rows inside one cursor partition by campaign, then profile,
	 * then id. A query can restrict these columns only from left to right.
	 */
	@ClusteringColumn(0) public String campaign_id;
	@ClusteringColumn(1) public String profile_id;
	@ClusteringColumn(2) public String id;

	public String service_id;
	public long scheduled_time;
	/**
	 * Stores the integer code of a PcStatus, not the enum. Turn it back with PcStatus.fromValue,
	 * which returns ERROR for a code that has no constant.
	 */
	public Integer pc_status;
	public Instant created_at;
	public Instant updated_at;
	public long start_time;
	public long end_time;
	/**
	 * Transient, so the mapper neither reads nor writes it. It stays null after a mapped read
	 * until setCampaign is called.
	 */
	@Transient public PushCampaign campaign;
	@Transient public PushProfile profile;
	public long total_pc_delivery;
	public long successful_pc_delivery;

	///////////////////////////////////////////////////////////////
	// Methods
	///////////////////////////////////////////////////////////////
	public CampaignState()
	{
		// A fresh state has zero times and counters, an UNKNOWN status and no linked campaign or
		// profile. The key columns, service_id and the two timestamps stay null or 0 until set.
		this.scheduled_time = 0l;
		this.pc_status = PcStatus.UNKNOWN.getValue();
		this.start_time = 0l;
		this.end_time = 0l;
		this.campaign = null;
		this.profile = null;
		this.total_pc_delivery = 0l;
		this.successful_pc_delivery = 0l;
	}

	public long getCursor() { return cursor; }
	public void setCursor(long cursor) { this.cursor = cursor; }

	@Transient public String getCampaignId() { return campaign_id; }
	public void setCampaignId(String campaign_id) { this.campaign_id = campaign_id; }

	@Transient public String getProfileId() { return profile_id; }
	public void setProfileId(String profile_id) { this.profile_id = profile_id; }

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }

	@Transient public String getServiceId() { return service_id; }
	public void setServiceId(String service_id) { this.service_id = service_id; }

	@Transient public long getScheduledTime() { return scheduled_time; }
	public void setScheduledTime(long scheduled_time) { this.scheduled_time = scheduled_time; }

	@Transient public Integer getPcStatus() { return pc_status; }
	public void setPcStatus(Integer pc_status) { this.pc_status = pc_status; }

	@Transient public Instant getCreatedAt() { return created_at; }
	public void setCreatedAt(Instant created_at) { this.created_at = created_at; }

	@Transient public Instant getUpdatedAt() { return updated_at; }
	public void setUpdatedAt(Instant updated_at) { this.updated_at = updated_at; }

	@Transient public long getStartTime() { return start_time; }
	public void setStartTime(long start_time) { this.start_time = start_time; }

	@Transient public long getEndTime() { return end_time; }
	public void setEndTime(long end_time) { this.end_time = end_time; }

	public PushCampaign getCampaign() { return campaign; }
	public void setCampaign(PushCampaign campaign) { this.campaign = campaign; }

	public PushProfile getProfile() { return profile; }
	public void setProfile(PushProfile profile) { this.profile = profile; }

	@Transient public long getTotalPCDelivery() { return total_pc_delivery; }
	public void setTotalPCDelivery(long total) { this.total_pc_delivery = total; }

	@Transient public long getSuccessfulPCDelivery() { return successful_pc_delivery; }
	public void setSuccessfulPCDelivery(long successful) { this.successful_pc_delivery = successful; }

	@Override
	public String toString() {
		// Builds a one-line dump of every field for logs. The linked campaign and profile print
		// through their own toString, or as null.
		StringBuilder b =  new StringBuilder();

		b.append("CampaignState");
		b.append("cursor=").append(cursor).append('\'');
		b.append("campaign_id=").append(campaign_id);
		b.append("profile_id=").append(profile_id).append('\'');
		b.append("service_id=").append(service_id).append('\'');
		b.append("pc_status=").append(pc_status).append('\'');
		b.append("created_at='").append(created_at).append('\'');
		b.append("updated_at='").append(updated_at).append('\'');
		b.append("scheduled_time=").append(scheduled_time).append('\'');
		b.append("start_time=").append(start_time).append('\'');
		b.append("end_time=").append(end_time).append('\'');
		b.append("campaign=").append(campaign).append('\'');
		b.append("profile=").append(profile).append('\'');
		b.append("total_pc_delivery=").append(total_pc_delivery).append('\'');
		b.append("successful_pc_delivery=").append(successful_pc_delivery).append('\'');
		b.append("}");

		return b.toString();
	}
}
