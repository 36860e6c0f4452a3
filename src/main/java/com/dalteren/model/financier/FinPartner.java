/*
 * Pairs an email domain with an fid string; both are private and reached through setters and
 * getters.
 */
package com.dalteren.model.financier;

public class FinPartner {
	private String		email_domain;
	private String		fid;

	public FinPartner() {}

	public void			setEmailDomain( String domain ) { this.email_domain = domain; }
	public void			setFid( String fid ) { this.fid = fid; }

	public String		getEmailDomain() { return this.email_domain; }
	public String		getFid() { return this.fid; }
}
