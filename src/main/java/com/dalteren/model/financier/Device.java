/*
 * Financier-side device description covering identity, brand, model, OS and mobile network codes,
 * held in private fields behind setters, getters and has-checks. String fields start as null. The
 * four int code fields start at 0, so an unset code cannot be told apart from a stored 0. Each
 * has-check returns true only for a non-null, non-empty string, which gives callers a single
 * presence test instead of separate null and empty checks.
 */
package com.dalteren.model.financier;

public class Device {
	private String		id = null;
	private String		device_type;
	private String		brand = null;
	private String		model = null;
	private String		reference = null;
	private String		os = null;
	private String		os_version = null;
	/**
	 * Stored as imei, written by setDeviceId, read by getDeviceId and tested by hasImei.
	 */
	private String		imei = null;
	/**
	 * The SIM (icc) and the serving network (net) each keep their own MNC and MCC, so the two
	 * pairs can differ, for example when roaming.
	 */
	private int			icc_mnc;
	private int			icc_mcc;
	private int			net_mnc;
	private int			net_mcc;

	public Device() {}

	public void		setId( String id ) { this.id = id; }
	public void		setType( String type ) { this.device_type = type; }
	public void		setBrand( String brand ) { this.brand = brand; }
	public void		setModel( String model ) { this.model = model; }
	public void		setReference( String reference ) { this.reference = reference; }
	public void		setOs( String os ) { this.os = os; }
	public void		setOsVersion( String os_version ) { this.os_version = os_version; }
	public void		setDeviceId( String imei ) { this.imei = imei; }
	public void		setIccMnc( int mnc ) { this.icc_mnc = mnc; }
	public void		setIccMcc( int mcc ) { this.icc_mcc = mcc; }
	public void		setNetMnc( int mnc ) { this.net_mnc = mnc; }
	public void		setNetMcc( int mcc ) { this.net_mcc = mcc; }

	public String		getId() { return this.id; }
	public String		getType() { return this.device_type; }
	public String		getBrand() { return this.brand; }
	public String		getModel() { return this.model; }
	public String		getReference() { return this.reference; }
	public String		getOs() { return this.os; }
	public String		getOsVersion() { return this.os_version; }
	public String		getDeviceId() { return this.imei; }
	public int			getIccMnc() { return this.icc_mnc; }
	public int			getIccMcc() { return this.icc_mcc; }
	public int			getNetMnc() { return this.net_mnc; }
	public int			getNetMcc() { return this.net_mcc; }

	// checkers
	public Boolean		hasId() { return ( id != null ) && ( id.length() > 0 ); }
	/**
	 * Does not trim, so a brand of "" gives false while " " gives true.
	 */
	public Boolean		hasBrand() { return ( brand != null ) && ( brand.length() > 0 ); }
	public Boolean		hasModel() { return ( model != null ) && ( model.length() > 0 ); }
	public Boolean		hasReference() { return ( reference != null ) && ( reference.length() > 0 ); }
	public Boolean		hasOs() { return ( os != null ) && ( os.length() > 0 ); }
	public Boolean		hasOsVersion() { return ( os_version != null ) && ( os_version.length() > 0 ); }
	public Boolean		hasImei() { return ( imei != null ) && ( imei.length() > 0 ); }
}
