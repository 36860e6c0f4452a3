/*
 * Describes a service by id, name, version and partner id, with separate ServiceAuth settings for
 * full and restricted access.
 */
package com.dalteren.model.core;

public class Service {
	public String id = null;
	public String name = null;
	public String version = null;
	public String partner_id = null;

	public ServiceAuth full_access = null;
	 public ServiceAuth restricted_access = null;

	public void setId(String id) { this.id = id; }
	public String getId() { return this.id; }

	/**
	 * Returns true only when id is non-null and non-empty. The result is a boxed Boolean.
	 */
	public Boolean hasId() {
		return ((id != null) && (id.length() > 0));
	}
}
