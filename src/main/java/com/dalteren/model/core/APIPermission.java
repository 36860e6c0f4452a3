package com.dalteren.model.core;

/**
 * One API granted by a Role, with its permission type.
 */
public class APIPermission {
	public String name = null;
	/**
	 * Both fields start null; nothing here requires them to be set.
	 */
	public PermissionType type = null;
}
