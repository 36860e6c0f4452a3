/*
 * Maps a row of payment_method, partitioned by id and ordered by type then created_date, with
 * provider-specific details kept as bytes in data. PaymentMethodByUser copies these rows into a
 * per-user table.
 */
package com.dalteren.model.payment;

import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

import java.nio.ByteBuffer;
import java.time.Instant;

// table payment_method
@Table(name="payment_method")
public class PaymentMethod {
    @PartitionKey()
    public String id = null;

    @ClusteringColumn(0)
    public PaymentMethodType type;

    /**
     * Set when the object is built, so it records construction time unless overwritten.
     */
    @ClusteringColumn(1)
    public Instant created_date = Instant.now();

    public Provider provider;

    public String provider_payment_method_id;

    public String user_id;

    public ByteBuffer data;

    public PaymentMethod() {
        // Starts with type NONE and an empty, not null, provider_payment_method_id. id and user_id
        // remain null for the caller.
        this.type = PaymentMethodType.NONE;
        this.provider = null;
        this.provider_payment_method_id = "";
        this.data = null;
    }

    public String toString() {
        // Decodes the whole backing array with the platform default charset, ignoring position and
        // limit.
        String sdata = (this.data != null) ? new String(this.data.array()) : "null";

        return "PaymentMethod = { " +
                "id: " + this.id + ", " +
                "type: " + this.type + ", " +
                "provider: " + this.provider + ", " +
                "provider_payment_method_id: " + this.provider_payment_method_id + ", " +
                "user_id: " + this.user_id + ", " +
                "data: " + sdata + ", " +
                "created_date: " + this.created_date + " " +
                "}";
    }
}
