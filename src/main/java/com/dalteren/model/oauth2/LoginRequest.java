/*
 * Carries a login request's OAuth2 grant fields plus the device, service and partner objects; the
 * has-methods report which string or byte fields are present.
 */
package com.dalteren.model.oauth2;

import com.dalteren.model.core.Device;
import com.dalteren.model.core.Partner;
import com.dalteren.model.core.Service;

public class LoginRequest {

	// Oauth2 stuff
	public String grant_type = null;
	public String id = null;
	public String user_name;
	public String login = null;
	/**
	 * Held as raw bytes; hasPassword treats an empty array like null.
	 */
	public byte[] password = null;
	public String scope = null;

	public Device device = null;
	public Service service = null;
	public Partner partner = null;

	/**
	 * Boxed, but starts as false, so it is non-null unless set to null.
	 */
	public Boolean portal = false;

	/**
	 * True only when grant_type is non-null and at least one character long; an empty string
	 * counts as absent.
	 */
	public Boolean hasGrantType() {
		if (this.grant_type != null && this.grant_type.length() > 0) return true;
		return false;
	}

	public Boolean hasId() {
		if (this.id != null && this.id.length() > 0) return true;
		return false;
	}

	public Boolean hasLogin() {
		if (this.login != null && this.login.length() > 0) return true;
		return false;
	}

	public Boolean hasPassword() {
		if (this.password != null && this.password.length > 0) return true;
		return false;
	}

	public Boolean hasScope() {
		if (this.scope != null && this.scope.length() > 0) return true;
		return false;
	}

	/**
	 * Omits user_name, login, partner and portal; the password array prints in its default array
	 * form, not as its contents.
	 */
	@Override
	public String toString() {
		return "LoginRequest{" +
			"grant_type=" + grant_type +
			", id=" + id +
			", password=" + password +
			", scope=" + scope +
			", device=" + device +
			", service=" + service +
			'}';
	}

}
