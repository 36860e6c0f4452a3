/*
 * Maps a session-token row for the driver's object mapper. It is partitioned by cursor and, inside
 * a partition, ordered by uid, then created_at, then jti, so a user's tokens sort by creation
 * time.
 */
package com.dalteren.model.core;

import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

/**
 * 
 * @desc Bean providing information on Account & Session Token
 */
@Table(name = "uid2jtis_2")
public class AccountSession {
	@PartitionKey
	public int cursor;
	@ClusteringColumn(0)
	public String uid = null;
	@ClusteringColumn(1)
	public long created_at = 0;
	@ClusteringColumn(2)
	public String jti = null;
	public String device_id = null;
	public int expiration;
	public String ip = null;

	public AccountSession() {
	}
}
