/*
 * Maps the device_platforms table, one row per platform id with its version string.
 */
package com.dalteren.model.sc;

import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

@Table(
        name = "device_platforms"
)
public class Platform {
    @PartitionKey
    public String id = null;
    public String version = null;

    /**
     * Prints as Platform { id = x, version = y }, with a null field shown as null.
     */
    public String toString() {
        StringBuilder s = new StringBuilder("Platform")
                .append(" { ")
                .append("id = ").append(this.id)
                .append(", version = ").append(this.version)
                .append(" }");
        return s.toString();
    }
}
