/*
 * Plain bean for one push record: account, device and service identifiers, an int cursor, device
 * traits such as OS version, hni and language, and nested device, client and push registration
 * objects. Every field is public and also has a getter and setter pair, so direct field access and
 * bean-style access read and write the same values. No field is validated or defaulted beyond the
 * language defaults.
 */
package com.dalteren.model.core;

public class PushRecord {
    public String id;
    public String account_id;
    public String device_id;
    public String service_id;
    /**
     * Primitive int, so it reads as 0 when never set, while the String and object fields read as
     * null.
     */
    public int cursor;
	public String curef;
    public String os_version;
    public String hni;
    public String lang;
    public Device device_info;
    public Client client_info;
    /**
     * Setters store the reference they are given, so a PushRegistration shared with another owner
     * shows changes made through either.
     */
    public PushRegistration push_registration;

    public String getId() { return this.id; }
    public void setId(String id) { this.id = id; }

    public String getAccount_id() { return this.account_id; }
    public void setAccount_id(String account_id) { this.account_id = account_id; }

    public String getDevice_id() { return this.device_id; }
    public void setDevice_id(String device_id) { this.device_id = device_id; }

    public String getService_id() { return this.service_id; }
    public void setService_id(String service_id) { this.service_id = service_id; }

    public int getCursor() { return this.cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }

	public String getCuref() { return this.curef; }
    public void setCuref(String curef) { this.curef = curef; }

    public String getOs_version() { return this.os_version; }
    public void setOs_version(String os_version) { this.os_version = os_version; }

    public String getHni() { return this.hni; }
    public void setHni(String hni) { this.hni = hni; }

    public String getLang() { return this.lang; }
    public void setLang(String lang) { this.lang = lang; }

    public Device getDevice_info() { return this.device_info; }
    public void setDevice_info(Device device_info) { this.device_info = device_info; }

    public Client getClient_info() { return this.client_info; }
    public void setClient_info(Client client_info) { this.client_info = client_info; }

    public PushRegistration getPush_registration() { return this.push_registration; }
    public void setPush_registration(PushRegistration pushRegistration) { this.push_registration = pushRegistration; }
}
