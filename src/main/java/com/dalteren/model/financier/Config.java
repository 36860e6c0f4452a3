/*
 * Versioned financier configuration that holds a version number, a checksum string and the
 * FinConfiguration it belongs with, all behind accessors.
 */
package com.dalteren.model.financier;

public class Config {
	private int			version;
	private String			cs;
	private FinConfiguration	config;
	
	public Config() {}

	public void			setVersion( int version ) { this.version = version; }
	/**
	 * The checksum is stored in the field cs, but its accessors are named setConfigChecksum and
	 * getConfigChecksum.
	 */
	public void			setConfigChecksum( String cs ) { this.cs = cs; }
	public void			setConfig( FinConfiguration config ) { this.config = config; }

	public int			getVersion() { return this.version; }
	public String			getConfigChecksum() { return this.cs; }
	public FinConfiguration	getConfig() { return this.config; }
}
