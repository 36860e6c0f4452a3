/*
 * Status snapshot of a financed device. It holds int accessibility and state codes and a long
 * last_access. It also holds long next_* values for a pay step and for the reminder, warning,
 * overdue and lock steps, each of the last four paired with an int *_executed value. Further
 * fields cover a config checksum and version, client deactivation, last update, enounce and modem
 * state. FinDevice keeps two of these, one actual and one desired.
 */
package com.dalteren.model.financier;

public class DeviceStatus {
	private int accessibility;
	private int state;

	/**
	 * The long fields default to 0, so an unset value cannot be told apart from a stored 0.
	 */
	private long last_access;

	private long next_pay_dl;

	/**
	 * From here down, each next_* long is paired with an int *_executed field for the same step:
	 * reminder, warning, overdue and lock.
	 */
	private long next_reminder;
	private int reminder_executed;

	private long next_warning;
	private int warning_executed;

	private long next_overdue;
	private int overdue_executed;

	private long next_lock;
	private int lock_executed;

	/**
	 * The checksum string and int version use the same types as the cs and version pair in Config.
	 */
	private String config_cs;
	private int config_version;
	/**
	 * Deactivation is kept as an int rather than a boolean, with its time in the long that
	 * follows.
	 */
	private int cli_deactivated;
	private long cli_deactivation_time;

	private long last_update;

	/**
	 * Opaque string that is stored and returned as given.
	 */
	private String enounce;

	private int modem_state;

	public DeviceStatus() {}

	public void	setAccessibility( int val ) { this.accessibility = val; }
	public void	setState( int val ) { this.state = val; }
	public void	setLastAccess( long val ) { this.last_access = val; }
	public void	setNextPayDl( long val ) { this.next_pay_dl = val; }
	public void	setNextReminder( long val ) { this.next_reminder = val; }
	public void	setReminderExecuted( int val ) { this.reminder_executed = val; }
	public void	setNextWarning( long val ) { this.next_warning = val; }
	public void	setNextOverdue( long val ) { this.next_overdue = val; }
	public void	setOverdueExecuted( int val ) { this.overdue_executed = val; }
	public void	setNextLock( long val ) { this.next_lock = val; }
	public void	setLockExecuted( int val ) { this.lock_executed = val; }
	public void	setConfigCs( String val ) { this.config_cs = val; }
	public void	setConfigVersion( int val ) { this.config_version = val; }
	public void	setCliDeactivated( int val ) { this.cli_deactivated = val; }
	public void	setCliDeactivationTime( long val ) { this.cli_deactivation_time = val; }
	public void	setLastUpdate( long val ) { this.last_update = val; }
	public void	setEnounce( String val ) { this.enounce = val; }
	public void	setModemState( int val ) { this.modem_state = val; }

	public int 		getAccessibility() { return this.accessibility; }
	public int 		getState() { return this.state; }
	public long 	getLastAccess() { return this.last_access; }
	public long 	getNextPayDl() { return this.next_pay_dl; }
	public long 	getNexReminder() { return this.next_reminder; }
	public int 		getReminderExecuted() { return this.reminder_executed; }
	public long 	getNextWarning() { return this.next_warning; }
	public int 		getWarningExecuted() { return this.warning_executed; }
	public long 	getNextOverdue() { return this.next_overdue; }
	public int 		getOverdueExecuted() { return this.overdue_executed; }
	public long 	getNextLock() { return this.next_lock; }
	public int 		getLockExecuted() { return this.lock_executed; }
	public String 	getConfigCs() { return this.config_cs; }
	public int 		getConfigVersion() { return this.config_version; }
	public int 		getCliDeactivated() { return this.cli_deactivated; }
	public long 	getCliDeactivationTime() { return this.cli_deactivation_time; }
	public String 	getEnounce() { return this.enounce; }
	public int 		getModemState() { return this.modem_state; }
	public long 	getLastUpdate() { return this.last_update; }
}
