/*
 * Maps rows of the Cassandra table "emailhistory", recording a status code and a timestamp for
 * each id.
 */
package com.dalteren.model.core;

import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

@Table(name="emailhistory")
public class EmailHistory {
    /**
     * cursor is the partition key and id the clustering column, so ids within one cursor value are
     * stored sorted and must be unique there.
     */
    @PartitionKey
    public int cursor = 0 ;
    @ClusteringColumn
    public String id = null;
    public int status = 0;
    public long datetime = 0 ;

    public String toString() {
        return "Emailhistory = { " +
                "id: " + id +
                ", status: " + status +
                ", datetime: " + datetime +
                "} " ;
    }

}
