/*
 * Cassandra-mapped row of the service table keyed by id, with full and restricted access held in
 * the fl_access and res_access user-defined types.
 */
package com.dalteren.model.core;

import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

@Table(name = "service")
public class ServiceAdmin {

	@PartitionKey
	public String id = null;

	public String name = null;
	public ServiceAdminFullAccess full_access = null;
	public ServiceAdminResAccess restricted_access = null;

	public void setId(String id) { this.id = id; }
	public String getId() { return this.id; }

	/**
	 * An empty id counts as absent, in the same way as Service.hasId.
	 */
	public Boolean hasId() {
		return ((id != null) && (id.length() > 0));
	}
}
