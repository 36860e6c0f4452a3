/*
 * Maps app_summary_by_partner, whose composite partition key is pid at position 0 and id at
 * position 1. Every lookup needs both values, since Cassandra finds a partition only by its whole
 * key. Without a clustering column, a partition holds at most one row. Both fields start null, and
 * toString prints them for logs.
 */
package com.dalteren.model.sc;

import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

@Table(name = "app_summary_by_partner")
public class AppSummaryByPartner {

    /////////////////////////////////////////////////////////////////
    // Fields
    /////////////////////////////////////////////////////////////////

    @PartitionKey  			public String pid;
    @PartitionKey(value = 1) public String id;


    /////////////////////////////////////////////////////////////////
    // Methods
    /////////////////////////////////////////////////////////////////

    public AppSummaryByPartner() {

        this.pid = null;
        this.id = null;
    }

    @Override
    public String toString() {

        StringBuilder b =  new StringBuilder();

        b.append("AppSummaryName{");
            b.append("pid=").append(pid);
            b.append(", id=").append(id);
        b.append("}");

        return b.toString();
    }
}
