/*
 * Maps the partner2category table, linking a pid partition to each cid as a clustering row, so one
 * partition read returns every cid for a pid.
 */
package com.dalteren.model.sc;

import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

@Table(
        name = "partner2category"
)
public class Partner2Category {
    @PartitionKey
    public String pid = null;
    @ClusteringColumn
    public String cid = null;

    public String toString() {
        return "Partner2Category{" +
                "pid=" + pid +
                ", cid='" + cid + '\'' +
                '}';
    }
}
