package com.dalteren.model.sc;

import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

/**
 * Maps the curef_hni_mapping table, whose composite partition key is curef plus hni, to the
 * partner_id for that pair, so a lookup needs both values.
 */
@Table(
        name = "curef_hni_mapping"
)
public class CurefHniMapping {
    @PartitionKey
    public String curef = null;
    /**
     * Position 1 makes hni the second part of the partition key, after curef.
     */
    @PartitionKey(value = 1)
    public Integer hni = null;
    public String partner_id = null;

    public String toString() {
        return "CurefHniMapping{" +
                "curef='" + curef + '\'' +
                ", hni=" + hni +
                ", partner_id='" + partner_id + '\'' +
                '}';
    }
}
