/*
 * Device record that combines an id, an fid string, an int version, terms, an ApiVer string, a
 * device description and two DeviceStatus values, one actual and one desired.
 */
package com.dalteren.model.financier;

public class FinDevice {
	private String			id;
	/**
	 * The actual and desired statuses are separate fields, but the setters store references, so
	 * passing one instance to both makes them change together.
	 */
	private DeviceStatus	actual_dev_stat;
	private DeviceStatus	desired_dev_stat;
	private Device			device_info;
	private String			fid;
	/**
	 * Primitive int, so it reads as 0 when never set.
	 */
	private int				version;
	private Terms			terms;
	private String			ApiVer;

	public FinDevice() {}

	public void		setId( String id ) { this.id = id; }
	public void		setActualStatus( DeviceStatus status ) { this.actual_dev_stat = status; }
	public void		setDesiredStatus( DeviceStatus status ) { this.desired_dev_stat = status; }
	public void		setDeviceInfo( Device device_info ) { this.device_info = device_info; }
	public void		setFid( String fid ) { this.fid = fid; }
	public void		setVersion( int version ) { this.version = version; }
	public void		setTerms( Terms terms ) { this.terms = terms; }
	public void		setApiVer( String ApiVer ) { this.ApiVer = ApiVer; }

	public String		getId() { return this.id; }
	public DeviceStatus	getActualStatus() { return this.actual_dev_stat; }
	public DeviceStatus	getDesiredStatus() { return this.desired_dev_stat; }
	public Device		getDeviceInfo() { return this.device_info; }
	public String		getFid() { return this.fid; }
	public int			getVersion() { return this.version; }
	public Terms		getTerms() { return this.terms; }
	public String		getApiVer() { return this.ApiVer; }
}
