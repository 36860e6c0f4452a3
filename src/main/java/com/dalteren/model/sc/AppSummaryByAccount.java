/*
 * Maps app_summary_by_account, whose composite partition key is uid at position 0 and id at
 * position 1. A read must supply both values, because Cassandra locates a partition only by its
 * full key. With no clustering column, each partition holds at most one row. Both fields start
 * null, and toString prints them.
 */
package com.dalteren.model.sc;

import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

@Table(name = "app_summary_by_account")
public class AppSummaryByAccount {

    /////////////////////////////////////////////////////////////////
    // Fields
    /////////////////////////////////////////////////////////////////

    @PartitionKey  			public String uid;
    @PartitionKey(value = 1) public String id;


    /////////////////////////////////////////////////////////////////
    // Methods
    /////////////////////////////////////////////////////////////////

    public AppSummaryByAccount() {

        this.uid = null;
        this.id = null;
    }

    @Override
    public String toString() {

        StringBuilder b =  new StringBuilder();

        b.append("AppSummaryName{");
            b.append("uid=").append(uid);
            b.append(", id=").append(id);
        b.append("}");

        return b.toString();
    }
}
