/*
 * Schedule settings for a financier: int offsets for the remind, due, warn, overdue and lock
 * steps, plus grace period and grace lock values. Each of these sits beside an int *_active
 * switch, and there is a separate due_date_active switch. Every field starts at 0, so a fresh
 * object has all offsets and all switches at 0. Fields are reached only through setters and
 * getters, and nothing checks ranges or links one field to another.
 */
package com.dalteren.model.financier;

public class FinConfiguration {
	/**
	 * Offsets are plain ints with no unit or sign check, so negative values pass through
	 * unchanged.
	 */
	private int remind_offset;
	/**
	 * Each *_active int is kept apart from the value it sits beside. For example, after
	 * setRemindOffset(3) and setRemindOffsetActive(0), getRemindOffset still returns 3, so callers
	 * must read both fields.
	 */
	private int remind_offset_active;
	private int due_offset;
	private int due_offset_active;
	private int warn_offset;
	private int warn_offset_active;
	private int overdue_offset;
	private int overdue_offset_active;
	private int lock_offset;
	private int lock_offset_active;
	private int grace_period;
	private int grace_period_active;
	private int grace_lock;
	private int grace_lock_active;
	private int due_date_active;

	public FinConfiguration() {}

	public void		setRemindOffset( int val ) { this.remind_offset = val; }
	public void		setWarnOffset( int val ) { this.warn_offset = val; }
	public void		setOverdueOffset( int val ) { this.overdue_offset = val; }
	public void		setLockOffset( int val ) { this.lock_offset = val; }
	public void		setDueOffset( int val ) { this.due_offset = val; }
	public void		setGracePeriod( int val ) { this.grace_period = val; }
	/**
	 * Writes grace_lock, which getGraceLock reads back.
	 */
	public void		setGraceBuffer( int val ) { this.grace_lock = val; }

	public void		setRemindOffsetActive( int val ) { this.remind_offset_active = val; }
	public void		setWarnOffsetActive( int val ) { this.warn_offset_active = val; }
	public void		setDueOffsetActive( int val ) { this.due_offset_active = val; }
	public void		setOverdueOffsetActive( int val ) { this.overdue_offset_active = val; }
	public void		setLockOffsetActive( int val ) { this.lock_offset_active = val; }
	public void		setGracePeriodActive( int val ) { this.grace_period_active = val; }
	public void		setGraceLockActive( int val ) { this.grace_lock_active = val; }
	public void		setDueDateActive( int val ) { this.due_date_active = val; }

	public int		getRemindOffset() { return this.remind_offset; }
	public int		getWarnOffset() { return this.warn_offset; }
	public int		getOverdueOffset() { return this.overdue_offset; }
	public int		getLockOffset() { return this.lock_offset; }
	public int		getDueOffset() { return this.due_offset; }
	public int		getGracePeriod() { return this.grace_period; }
	public int		getGraceLock() { return this.grace_lock; }

	/**
	 * Returns remind_offset_active, the value written by setRemindOffsetActive.
	 */
	public int		getRemindOffgetActive() { return this.remind_offset_active; }
	public int		getWarnOffsetActive() { return this.warn_offset_active; }
	public int		getOverdueOffsetActive() { return this.overdue_offset_active; }
	public int		getLockOffsetActive() { return this.lock_offset_active; }
	public int		getGracePeriodActive() { return this.grace_period_active; }
	public int		getGraceLockActive() { return this.grace_lock_active; }
	public int		getDueDateActive() { return this.due_date_active; }
}
