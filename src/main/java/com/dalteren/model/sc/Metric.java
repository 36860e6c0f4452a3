/*
 * Carries one reported action for an app version on a device, with the action kept as raw bytes;
 * it has no mapper annotations.
 */
package com.dalteren.model.sc;

public class Metric {
    public String id;
    public String app_id;
    public String version_id;
    public String device_id;
    public String curef;
    public byte[] action;

    public String toString() {
        // Decodes action with the platform default charset; a null array prints as two single
        // quotes.
        String act = action != null ? new String(action) : "''";
        // getClass().toString() puts "class " plus the fully qualified name at the start of the
        // output.
        StringBuffer sb = new StringBuffer(getClass().toString()).append("{ ")
                .append("id = ").append(id)
                .append(", app_id = ").append(app_id)
                .append(", version_id = ").append(version_id)
                .append(", device_id = ").append(device_id)
                .append(", curef = ").append(curef)
                .append(", action = ").append(act)
                .append(" }");
        return sb.toString();
    }
}
