/*
 * Describes one device: hardware and OS identity strings, integer network and SIM fields, and a
 * nested DeviceState. The constructor always creates that state with online, unlocked, idle and
 * not-wiped values. The has-methods report whether identity strings are non-empty and whether the
 * state is present.
 */
package com.dalteren.model.core;

public class Device {
	public String id = null;
	public DeviceType device_type = null;
	public String brand = null;
	public String model = null;
	public String reference = null;
	public String os = null;
	public String os_version = null;
	public String device_id = null;
	public String account_id = null;
    public String pid = null;
	public String uuid;
	public int icc_mnc;
	public int icc_mcc;
	public int net_mnc;
	public int net_mcc;
	public int icc_mnc2;
	public int icc_mcc2;
	public int net_mnc2;
	public int net_mcc2;
	/**
	 * Primitive int fields default to 0 when never assigned.
	 */
	public int defaultServiceId;
	public String lang;
	public String build_id;
    public String oem_sw_version;

    public DeviceState state = null;

    /**
     * One clock reading stamps all four state timestamps, so right after construction they are
     * equal. device_type and the strings stay null until set.
     */
    public Device() {
        long now = System.currentTimeMillis();
        state = new DeviceState();
        state.accessibility = DeviceAccessibility.DS_ONLINE;
        state.latest_access = now;
        state.locked = DeviceLockState.DLS_UNLOCKED;
        state.latest_locked = now;
        state.ringing = DeviceRingState.DRS_IDLE;
        state.latest_ringing = now;
        state.wiped_out = DeviceWipedOutState.DWOS_NONE;
        state.latest_wiped_out = now;
    }

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * Null and "" both count as missing; every string has-method here uses this same test.
	 */
	public Boolean hasId() {
		if ((id != null) && (id.length() > 0))
			return true;
		else
			return false;
	}
	public Boolean hasBrand() {
		if ((brand != null) && (brand.length() > 0))
			return true;
		else
			return false;
	}
	public Boolean hasModel() {
		if ((model != null) && (model.length() > 0))
			return true;
		else
			return false;
	}
	public Boolean hasReference() {
		if ((reference != null) && (reference.length() > 0))
			return true;
		else
			return false;
	}
	public Boolean hasOs() {
		if ((os != null) && (os.length() > 0))
			return true;
		else
			return false;
	}
	public Boolean hasOsVersion() {
		if ((os_version != null) && (os_version.length() > 0))
			return true;
		else
			return false;
	}
	
	public Boolean hasDeviceId() {
		if ((device_id != null) && (device_id.length() > 0))
			return true;
		else
			return false;
	}

	public Boolean hasAccountId() {
		if ((account_id != null) && (account_id.length() > 0))
			return true;
		else
			return false;
	}
	
	/**
	 * True for any freshly constructed Device; it becomes false only if a caller sets state to
	 * null.
	 */
	public Boolean hasState() {
		if (state != null)
			return true;
		else
			return false;
	}	

}
