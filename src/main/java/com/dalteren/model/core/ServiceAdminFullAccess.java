/*
 * Maps the fl_access user-defined type that is embedded in a service row. The TTL ints read as 0
 * when unset.
 */
package com.dalteren.model.core;

import com.datastax.driver.mapping.annotations.UDT;

@UDT( name = "fl_access")
public class ServiceAdminFullAccess {
	public String auth_scheme = null;
	public int token_ttl = 0;
    public int refresh_token_ttl = 0;
	public String default_scope = null;
	public String default_audience = null;
	public String key = null;
}
