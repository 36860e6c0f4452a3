/*
 * Maps one account-role link row for the driver's object mapper. cursor is the partition key, and
 * inside a partition rows sort by account_id, then role_id. aid, pid and deleted are plain
 * columns. toString prints every field except cursor.
 */
package com.dalteren.model.core;

import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

/**
 * 
 * @desc Bean providing link between Account & Role
 */
@Table(name = "account2role_2")
public class Account2Role {
	@PartitionKey
	public int cursor;
	@ClusteringColumn(0)
    public String account_id = null;
    @ClusteringColumn(1)
	public String role_id= null;
	public String aid= null;
	public String pid= null;
	public Boolean deleted = null;

    @Override
    public String toString() {
        return "Account2Role{" +
                "account_id='" + account_id + '\'' +
                ", role_id='" + role_id + '\'' +
                ", aid='" + aid + '\'' +
                ", pid='" + pid + '\'' +
                ", deleted=" + deleted +
                '}';
    }
}
