/*
 * Maps a row of payment_events_by_owner. Events are partitioned by cursor and ordered by owner id,
 * creation time and event type, and the payment payload is kept as raw bytes in data.
 */
package com.dalteren.model.payment;

import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

import java.nio.ByteBuffer;
import java.time.Instant;

@Table(name="payment_events_by_owner")
public class PaymentEvent {
    @PartitionKey()
    public Integer cursor = null;

    @ClusteringColumn(0)
    public String oid = null;

    @ClusteringColumn(1)
    public Instant created_date;

    @ClusteringColumn(2)
    public PaymentEventType type;

    public OwnerType otype = null;

    public String pid;

    public ByteBuffer data;

    public PaymentEvent() {
        // The clustering columns get defaults so a new event has them set: the current instant as
        // created_date and UNKNOWN as type. cursor, oid and otype still start null.
        this.created_date = Instant.now();
        this.type = PaymentEventType.UNKNOWN;
        this.pid = null;
        this.data = null;
    }

    public String toString() {
        // Decodes the whole backing array with the platform default charset, ignoring the buffer's
        // position and limit.
        String sdata = (this.data != null) ? new String(this.data.array()) : "null";

        return "PaymentEvent = { " +
                "cursor: " + this.cursor + ", " +
                "oid: " + this.oid + ", " +
                "created_date: " + this.created_date +  ", " +
                "type: " + this.type + ", " +
                "otype: " + this.otype + ", " +
                "pid: " + this.pid + ", " +
                "data: " + sdata + " " +
                "}";
    }
}
