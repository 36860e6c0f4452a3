/*
 * Role record carrying lists of data and API permissions that are created lazily on the first add.
 */
package com.dalteren.model.core;

import java.util.LinkedList;
import java.util.List;

public class Role {
	public String id = null;
	public String name = null;
	public String description = null;
	public String pid = null;
	public String uid = null;
	public boolean deleted = false;
	/**
	 * Both lists start as null and stay null until the first add, so readers must treat null as an
	 * empty list.
	 */
	public List<DataPermission> data_perms = null;
	public List<APIPermission> api_perms = null;

	public Role() {
	}

	/**
	 * Creates a LinkedList on the first call and then appends to it. Duplicates and null entries
	 * are kept as given.
	 */
	public void AddAPIPermission( APIPermission p ) {
		if ( api_perms == null ) {
			api_perms = new LinkedList<>();
		}
		api_perms.add( p );
	}

	public void AddDataPermission( DataPermission p ) {
		if ( data_perms == null ) {
			data_perms = new LinkedList<>();
		}
		data_perms.add( p );
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}
}
