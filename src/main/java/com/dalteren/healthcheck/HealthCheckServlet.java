/*
 * Serves one process-wide health record as JSON. Static synchronized setters, called from
 * elsewhere in the program, fill its fields. doGet hands whatever values are current to Gson and
 * writes them as the response body.
 */
package com.dalteren.healthcheck;

import com.google.gson.Gson;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * @desc Health Check Servlet returning the status as JSON
 */

public class HealthCheckServlet extends HttpServlet {
    /**
     * A single static instance shared by every request and setter, so a value set once stays until
     * it is set again.
     */
    private static HealthCheckStatus status = new HealthCheckStatus();

    public static synchronized void SetHealthStatusVersionName(String name, String version) {
        status.servicename = name;
        status.version = version;
    }

    public static synchronized void SetHealthConfigRead(String config_file, boolean config_read) {
        status.conf_file = config_file;
        status.conf_read = config_read;
    }

    public static synchronized void SetHealthKeyRead(String key_file, boolean key_read) {
        status.key_file = key_file;
        status.key_read = key_read;
    }

    public static synchronized void SetHealthInitialized(boolean init) {
        status.initialized = init;
    }

    public static synchronized void SetStatus(String state) {
        status.status = state;
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        response.setContentType("application/json");
        // The HTTP code is always 200, so callers must read the status field in the body to learn
        // the state.
        response.setStatus(HttpServletResponse.SC_OK);
        Gson gson = new Gson();
        // Gson's default settings leave out null fields, so a setter that was never called drops
        // its key from the output.
        String json = gson.toJson(status);
        response.getWriter().println(json);
    }
}
