/*
 * Maps the feature_type table, one row per id, describing a feature type with its multi_allowed
 * flag and multi_logic text.
 */
package com.dalteren.model.sc;

import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;
import com.datastax.driver.mapping.annotations.Transient;

import java.util.List;

@Table(
        name = "feature_type"
)
public class FeatureType {
    @PartitionKey
    public String id ;
    public String feature_type ;
    public Boolean multi_allowed ;
    public String multi_logic ;
    /**
     * The mapper skips this list, so it stays null until code sets it.
     */
    @Transient
    public List<FeatureValue> values;

    public FeatureType() {
    }
}
