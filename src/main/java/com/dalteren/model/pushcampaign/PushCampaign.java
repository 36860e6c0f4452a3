/*
 * Maps a row of the push_campaign Cassandra table through the DataStax mapper, with cursor as
 * partition key and id as clustering column. The constructor nulls every text and time field and
 * sets the status to UNKNOWN and is_ghost to false. toString prints all fields for logs, and
 * toStandardizedName gives a compact lower-case name.
 */
package com.dalteren.model.pushcampaign;

import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

import java.time.Instant;

@Table(name="push_campaign")
public class PushCampaign {

	///////////////////////////////////////////////////////////////
	// Fields
	///////////////////////////////////////////////////////////////
	@PartitionKey public long cursor;
	@ClusteringColumn public String id;
	public String uid;
	public String owner;
	public String pid;
	public String name;
	public String message;
	public String url;
	public String sound;
	public String image;
	public String manifest_url;
	/**
	 * Stores a PcStatus code, not the enum. Decode it with PcStatus.fromValue.
	 */
	public Integer pc_status;
	public Instant created_at;
	public Instant updated_at;
	public boolean is_ghost;

	///////////////////////////////////////////////////////////////
	// Methods
	///////////////////////////////////////////////////////////////
	public PushCampaign() {
		this.cursor = 0l;
		this.id = null;
		this.uid = null;
		this.owner = null;
		this.pid = null;
		this.name = null;
		this.message = null;
		this.url = null;
		this.sound = null;
		this.image = null;
		this.manifest_url = null;
		this.pc_status = PcStatus.UNKNOWN.getValue();
		this.created_at = null;
		this.updated_at = null;
		this.is_ghost = false;
	}

	@Override
	public String toString() {
		StringBuilder b =  new StringBuilder();

		b.append("PushCampaign");
		b.append("{cursor=").append(cursor);
		b.append("id='").append(id).append('\'');
		b.append("uid='").append(uid).append('\'');
		b.append("owner='").append(owner).append('\'');
		b.append("pid='").append(pid).append('\'');
		b.append("name='").append(name).append('\'');
		b.append("message='").append(message).append('\'');
		b.append("url='").append(url).append('\'');
		b.append("sound='").append(sound).append('\'');
		b.append("image='").append(image).append('\'');
		b.append("manifest_url='").append(manifest_url).append('\'');
		b.append("pc_status='").append(pc_status).append('\'');
		b.append("created_at='").append(created_at).append('\'');
		b.append("updated_at='").append(updated_at).append('\'');
		b.append("is_ghost='").append(is_ghost).append('\'');
		b.append("}");

		return b.toString();
	}

	// Standardization is campaign name without space and in lower case
	public String toStandardizedName() {

		// Only the plain space character is removed, so tabs and other whitespace stay. For
		// example "Summer Sale 2" becomes "summersale2". name must be set, because a null name
		// throws NullPointerException. toLowerCase uses the default locale.
		return this.name.replaceAll(" ", "").toLowerCase();
	}
}
