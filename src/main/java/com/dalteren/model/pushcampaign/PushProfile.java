/*
 * Maps a row of the push_profile Cassandra table, partitioned by cursor and clustered by id. Its
 * curef_list, supported_platforms and hnis sets map to CQL set columns. Every field starts null or
 * 0, toString dumps them for logs, and toStandardizedName derives a compact lower-case name.
 */
package com.dalteren.model.pushcampaign;

import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

import java.time.Instant;
import java.util.Set;

@Table(name="push_profile")
public class PushProfile {

	///////////////////////////////////////////////////////////////
	// Fields
	///////////////////////////////////////////////////////////////
	@PartitionKey public long cursor;
	@ClusteringColumn public String id;
	public String uid;
	public String pid;
	public String name;
	/**
	 * The three sets start null, not empty, so code that iterates them must check for null first.
	 */
	public Set<String> curef_list;
	public Set<String> supported_platforms;
	public Set<String> hnis;
	public Instant created_at;
	public Instant updated_at;

	///////////////////////////////////////////////////////////////
	// Methods
	///////////////////////////////////////////////////////////////
	public PushProfile() {
		this.cursor = 0l;
		this.id = null;
		this.uid = null;
		this.pid = null;
		this.name = null;
		this.curef_list = null;
		this.supported_platforms = null;
		this.hnis = null;
		this.created_at = null;
		this.updated_at = null;
	}

	@Override
	public String toString() {
		StringBuilder b =  new StringBuilder();

		b.append("PushProfile");
		b.append("{cursor=").append(cursor);
		b.append("id='").append(id).append('\'');
		b.append("uid='").append(uid).append('\'');
		b.append("pid='").append(pid).append('\'');
		b.append("name='").append(name).append('\'');
		b.append("curef_list='").append(curef_list).append('\'');
		b.append("supported_platforms='").append(supported_platforms).append('\'');
		b.append("hnis='").append(hnis).append('\'');
		b.append("created_at='").append(created_at).append('\'');
		b.append("updated_at='").append(updated_at).append('\'');
		b.append("}");

		return b.toString();
	}

	// Standardization is profile name without space and in lower case
	public String toStandardizedName() {

		// Same rule as the campaign version: "VIP Users" gives "vipusers", and a null name throws
		// NullPointerException.
		return this.name.replaceAll(" ", "").toLowerCase();
	}
}
