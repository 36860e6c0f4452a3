package com.dalteren.cerrors;

/**
 * Carries a CError as a status field of a reply (WatchConfiguration).
 */
public class CErrorWrapper {
	/**
	 * Starts null and stays null unless an error is set.
	 */
	public CError error = null;
}
