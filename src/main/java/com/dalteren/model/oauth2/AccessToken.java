package com.dalteren.model.oauth2;

/**
 * AccessToken contains an OAuth2 access token.
 */
public class AccessToken {

	/**
	 * access token
	 */
	public String access_token = null;


	/**
	 * refresh token
	 */
	public String refresh_token = null;


	/**
	 * token type
	 */
	public String token_type = null;


	/**
	 * scope
	 */
	public String scope = null;


	/**
	 * access token expires in seconds
	 * unit: second
	 */
	public int expires_in = 0;


	/**
	 * These three fields are declared without documentation here; they default to null like the
	 * token strings.
	 */
	public String kid = null;
	public String mac_key = null;
	public String mac_algorithm = null;

}
