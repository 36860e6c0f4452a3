/*
 * Maps the feature_mapping table, linking a feature_value_id partition to each curef_id as a
 * clustering row.
 */
package com.dalteren.model.sc;

import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

@Table(
        name = "feature_mapping"
)
public class FeatureMapping {
    @PartitionKey
    public String feature_value_id;
    @ClusteringColumn
    public String curef_id;

    public FeatureMapping() {
    }
}
