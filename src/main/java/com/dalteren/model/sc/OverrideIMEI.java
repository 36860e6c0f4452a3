/*
 * Maps the apps_imeis_filter_override table, one row per id holding a single imei; since id alone
 * is the key, writing another imei under the same id replaces it.
 */
package com.dalteren.model.sc;

import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

@Table(
        name = "apps_imeis_filter_override"
)
public class OverrideIMEI {
    @PartitionKey
    public String id = null;
    public String imei = null;

    public OverrideIMEI() {
    }

    public String toString() {
        StringBuilder b = new StringBuilder("OverrideIMEI { ")
                .append("id: ").append(this.id)
                .append(", imei: ").append(this.imei)
                .append(" }");
        return b.toString();
    }
}
