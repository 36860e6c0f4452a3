/*
 * Public-field holder that HealthCheckServlet fills and Gson turns into the health JSON body.
 */
package com.dalteren.healthcheck;

public class HealthCheckStatus {
    public String servicename;
	public String version;
	public String status;
	public String conf_file;
	public String key_file;
	public boolean conf_read;
	public boolean key_read;
	public boolean initialized;

	public HealthCheckStatus() {

	}
}
