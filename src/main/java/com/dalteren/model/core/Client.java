/*
 * Holds the device id, client name and client version of a caller. Camel-case getters and setters
 * wrap the public snake-case fields, which can also be set directly.
 */
package com.dalteren.model.core;

/**
 * 
 * @desc Bean providing information on Client
 */
public class Client {
    public String device_id; // The device Id
    public String client_name; // Type of Client
    public String client_version; // Version

    public String getDeviceId() {
        return device_id;
    }

    public void setDeviceId(String device_id) {
        this.device_id = device_id;
    }

    public String getClientName() {
        return client_name;
    }

    public void setClientName(String client_name) {
        this.client_name = client_name;
    }

    public String getClientVersion() {
        return client_version;
    }

    public void setClientVersion(String client_version) {
        this.client_version = client_version;
    }
}
