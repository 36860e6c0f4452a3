/*
 * Holds a guardian id with a boxed master flag and turns string or byte forms of that flag into a
 * Boolean.
 */
package com.dalteren.model.kidswatch;

public class Guardian {
    public static final String MASTER = "1";
    public static final String SECONDARY = "0";
    public String id;
    public Boolean isMaster;

    public Guardian() {
    }

    public Guardian(String id, Boolean isMaster) {
        this.id = id;
        this.isMaster = isMaster;
    }

    public Guardian(String id, String isMaster) {
        this.id = id;
        // Any string other than "1", including "0", gives false; a null isMaster argument throws
        // NullPointerException.
        this.isMaster = isMaster.equals(MASTER);
    }

    public static Boolean isMaster(byte[] isMaster_data) {
        // Null data gives false; the bytes decode with the platform charset.
        return isMaster_data != null ? MASTER.equals(new String(isMaster_data)) : false;
    }

    @Override
    public String toString() {
        return "Guardian{" +
                "id=" + id +
                ", isMaster=" + isMaster +
                '}';
    }
}
