/*
 * Maps a row of payment_method_by_user, partitioned by user_id and ordered by type, created_date
 * and id, so one user's methods can be read together. Copy fills a row from a PaymentMethod,
 * taking the user id as a separate argument.
 */
package com.dalteren.model.payment;

import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

import java.nio.ByteBuffer;
import java.time.Instant;

// table payment_method_by_user
@Table(name="payment_method_by_user")
public class PaymentMethodByUser {
    @PartitionKey()
    public String user_id;

    @ClusteringColumn(0)
    public PaymentMethodType type;

    @ClusteringColumn(1)
    public Instant created_date;

    @ClusteringColumn(2)
    public String id = null;

    public Provider provider;

    public String provider_payment_method_id;

    public ByteBuffer data;

    public PaymentMethodByUser() {
        // Unlike PaymentMethod, type starts null here, and created_date holds the current instant
        // until Copy replaces it.
        this.created_date = Instant.now();
        this.type = null;
        this.provider = null;
        this.provider_payment_method_id = "";
        this.data = null;
    }

    /**
     * Takes user_id from the argument rather than from pm.user_id. A null pm throws
     * NullPointerException.
     */
    public void Copy(String user_id, PaymentMethod pm) {
        this.user_id = user_id;

        this.id = pm.id;
        this.created_date = pm.created_date;
        this.type = pm.type;
        this.provider = pm.provider;
        this.provider_payment_method_id = pm.provider_payment_method_id;

        // duplicate shares the bytes but gives this row its own position and limit. When pm.data
        // is null, this.data keeps its earlier value.
        if (pm.data != null) {
            this.data = pm.data.duplicate();
        }
    }

    public String toString() {
        String sdata = (this.data != null) ? new String(this.data.array()) : "null";

        return "PaymentMethodByUser = { " +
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
