/*
 * Maps the feature_value table, grouping values under their feature_type_id partition with id as
 * clustering column, and orders them by order_num.
 */
package com.dalteren.model.sc;

import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

@Table(
        name = "feature_value"
)
public class FeatureValue implements Comparable<FeatureValue> {
    @PartitionKey
    public String feature_type_id ;
    @ClusteringColumn
    public String id ;
    public String name ;
    public Boolean all_curefs ;
    public Integer order_num ;

    public FeatureValue() {
    }

    /**
     * Treats a null order_num as 0, so null and 0 compare equal and both sort before 1; equal
     * order numbers have no further tie-break.
     */
    @Override
    public int compareTo(FeatureValue other) {
        Integer this_order_num = this.order_num != null ? this.order_num : 0;
        Integer other_order_num = other.order_num != null ? other.order_num : 0;
        return this_order_num.compareTo(other_order_num);
   }
}
