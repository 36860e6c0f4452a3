/*
 * Maps a row of the pc_artifact Cassandra table, partitioned by cursor and ordered inside it by
 * campaign_id, then art_id. field_type holds a PcArtifactType for the file named by file_name and
 * file_url.
 */
package com.dalteren.model.pushcampaign;

import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

@Table(name="pc_artifact") // cassandra table name
public class PcArtifact {

	///////////////////////////////////////////////////////////////
	// Fields
	///////////////////////////////////////////////////////////////
	@PartitionKey public long cursor;
	@ClusteringColumn(0) public String campaign_id;
	@ClusteringColumn(1) public String art_id;
	public String file_name;
	public String file_url;
	public PcArtifactType field_type;


	///////////////////////////////////////////////////////////////
	// Methods
	///////////////////////////////////////////////////////////////
	public PcArtifact() {
		// Every reference field starts null, and cursor keeps Java's default of 0.
		this.art_id = null;
		this.campaign_id = null;
		this.file_name = null;
		this.file_url = null;
		this.field_type = null;		// type of field to map url: sound or image
	}
}
