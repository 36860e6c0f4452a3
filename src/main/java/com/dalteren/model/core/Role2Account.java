/*
 * Rows are partitioned by role_id and clustered by account_id, so all accounts of one role share a
 * partition and an account can appear at most once per role.
 */
package com.dalteren.model.core;

import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

/**
 * C* Model class for role<=>account relation
 */
@Table(name = "role2Account")
public class Role2Account {
	/**
	 * The clustering column orders rows within a role's partition and, together with role_id,
	 * forms the row key.
	 */
	@ClusteringColumn
	public String account_id = null;

	@PartitionKey
	public String role_id = null;

	public String aid = null;
	public String pid = null;

	public Role2Account() {
	}

	@Override
	public String toString() {
		// Every field is wrapped in single quotes, so an empty string prints as '' and a null
		// prints as 'null'.
		final StringBuilder sb = new StringBuilder("Role2Account{");
		sb.append("account_id='").append(account_id).append('\'');
		sb.append(", role_id='").append(role_id).append('\'');
		sb.append(", aid='").append(aid).append('\'');
		sb.append(", pid='").append(pid).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
