/*
 * Holds a list of App entries with provider, version and PlusInfo details. All fields start null,
 * and toString prints them for logs.
 */
package com.dalteren.model.sc;

import java.util.List;

public class AppList {
	public String provider = null;
	public String version = null;
	public PlusInfo plusInfo = null;
	public List<App> apps = null;

	@Override
	public String toString() {
		return "AppList{" +
				"provider=" + provider +
				", version=" + version +
				", plusInfo=" + plusInfo +
				", apps=" + apps +
				'}';
	}
}
