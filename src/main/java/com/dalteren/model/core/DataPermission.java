package com.dalteren.model.core;

/**
 * One data resource granted by a Role, with its permission level.
 */
public class DataPermission {
	public String name = null;
	/**
	 * Both fields start null; nothing here requires them to be set.
	 */
	public DataPermissionType type = null;
}
