/*
 * Holds the same access settings as the mapped access types but carries no mapping annotation.
 * Service uses it for both access levels.
 */
package com.dalteren.model.core;

public class ServiceAuth {
	public String auth_scheme = null;
	public int token_ttl = 0;
    public int refresh_token_ttl = 0;
	public String default_scope = null;
	public String default_audience = null;
	public String key = null;
}
