/*
 * Has the same fields as the full-access type but is mapped to res_access, which fills the
 * restricted_access column of a service row.
 */
package com.dalteren.model.core;

import com.datastax.driver.mapping.annotations.UDT;

@UDT( name = "res_access")
public class ServiceAdminResAccess {
	public String auth_scheme = null;
	public int token_ttl = 0;
	public int refresh_token_ttl = 0;
	public String default_scope = null;
	public String default_audience = null;
	public String key = null;
}
