/*
 * Describes one push subscription: its push type, the raw subscription bytes, and the device and
 * client it belongs to.
 */
package com.dalteren.model.core;

public class PushRegistration {
    public PushType push_type;
    /**
     * Kept as raw bytes rather than the String form used by PushData. The getter and setter pass
     * the array reference through with no copy.
     */
    public byte[] push_subsc;
    public Device device_info;
    public Client client_info;

    public PushType getPush_type() { return this.push_type; }
    public void setPush_type(PushType pushType) { this.push_type = pushType; }

    public byte[] getPush_subsc() { return this.push_subsc; }
    public void setPush_subsc(byte[] push_subsc) { this.push_subsc = push_subsc; }

    public Device getDevice_info() { return this.device_info; }
    public void setDevice_info(Device device_info) { this.device_info = device_info; }

    public Client getClient_info() { return this.client_info; }
    public void setClient_info(Client client_info) { this.client_info = client_info; }

    @Override
    public String toString() {
        // Prints only the push type; the byte array and nested objects are left out.
        final StringBuilder sb = new StringBuilder();
        sb.append("push_type = ");
        sb.append(this.push_type);
        return sb.toString();
    }

}
