/*
 * Current lock, ring, wipe and reachability status of a device, each paired with a timestamp.
 */
package com.dalteren.model.core;

public class DeviceState {
	public DeviceAccessibility accessibility;
	public long latest_access;
	public DeviceLockState locked;
	public long latest_locked;
	public DeviceRingState ringing;
	public long latest_ringing;
	public DeviceWipedOutState wiped_out;
	public long latest_wiped_out;

	/**
	 * Field-by-field copy. The enum constants are shared singletons and the longs are copied by
	 * value, so changing the copy never affects the original.
	 */
	public DeviceState Clone() {
		DeviceState state = new DeviceState();
		
		state.accessibility = this.accessibility;
		state.latest_access = this.latest_access;
		state.locked = this.locked;
		state.latest_locked = this.latest_locked;
		state.ringing = this.ringing;
		state.latest_ringing = this.latest_ringing;
		state.wiped_out = this.wiped_out;
		state.latest_wiped_out = this.latest_wiped_out;
		
		return state;
	}
}
