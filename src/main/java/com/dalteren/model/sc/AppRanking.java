/*
 * Maps rows of app_ranking, with location as partition key and os_version, then category_code, as
 * clustering columns. tab_type is a plain column outside the key. apps_ids keeps app ids in list
 * order and starts empty, while everything else starts null.
 */
package com.dalteren.model.sc;

import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

@Table(name="app_ranking")
public class AppRanking {

	@PartitionKey	public String location; public String tab_type; @ClusteringColumn public String os_version; @ClusteringColumn(1) public Integer category_code; public List<String> apps_ids; public Instant created_at; public Instant updated_at; public AppRanking() {
		this.location = null;
		this.tab_type = null;
		this.os_version = null;
		this.category_code = null;
		this.apps_ids = new ArrayList<String>();
		this.created_at = null;
		this.updated_at = null;
	}
}
