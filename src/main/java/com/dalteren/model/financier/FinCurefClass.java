/*
 * Cassandra row of fin_curefclass, partitioned by financier_id and clustered by regexp. One
 * financier's patterns share a partition, and there is at most one row per regexp, with id as a
 * regular column.
 */
package com.dalteren.model.financier;

import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

@Table( name = "fin_curefclass")
public class FinCurefClass {
	@PartitionKey(0)
	public String financier_id = null;
	public String id = null;
    
	@ClusteringColumn(0)
    public String regexp = null;
}
