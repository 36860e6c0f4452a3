/*
 * Maps a product in the products table, partitioned by id and ordered by type then created_date.
 * In memory, billing methods live in the transient billing_methods object, and they are persisted
 * only as bytes in billing_methods_data; qty is likewise never stored. ProductByPartner and
 * ProductByRelatedGood copy these fields into their own tables.
 */
package com.dalteren.model.payment;

import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;
import com.datastax.driver.mapping.annotations.Transient;

import java.nio.ByteBuffer;
import java.time.Instant;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// persistent class
@Table(name="products")
public class Product {
    /**
     * Version strings declared alongside the free-form version field.
     */
    public static final String VER_1 = "1.0";
    public static final String VER_2 = "2.0";

    @PartitionKey()
    public String id = null;

    @ClusteringColumn(0)
    public ProductType type;

    @ClusteringColumn(1)
    public Instant created_date;

    public String name = null;
    public String related_good_id;
    public String pid;
    public String uid;
    public String version;

    public Map<String, String> icons;
    public Set<String> price_tiers = new HashSet<String>();
    /**
     * The mapper skips transient fields, so they are not written on save and stay null on load.
     */
    @Transient()
    public Billing_Methods billing_methods;
    public ByteBuffer billing_methods_data = null;
    @Transient()
    public Integer qty = null;

    public Product() {
        // New products default to GENERIC_GOOD and the current instant, so both clustering columns
        // are set.
        type = ProductType.GENERIC_GOOD;
        related_good_id = null;
        pid = null;
        icons = new HashMap<>();
        created_date = Instant.now();
    }

    public String toString() {
        Integer type_value = null;
        if (this.type != null) type_value = this.type.getValue();

        // Prints the stored billing bytes as text rather than the billing_methods object, so
        // changes to that object show only after they reach billing_methods_data.
        String billing_methods_str = this.billing_methods_data != null ?
                new String(this.billing_methods_data.array()) : "null";

        return "Product = { " +
                "id: " + this.id + ", " +
                "name: " + this.name + ", " +
                "qty: " + this.qty + ", " +
                "type: " + type_value + ", " +
                "version: " + this.version + ", " +
                "price_tiers: " + this.price_tiers + ", " +
                "billing_methods: " + billing_methods_str + ", " +
                "icons: " + this.icons + ", " +
                "pid: " + this.pid + ", " +
                "uid: " + this.uid + ", " +
                "related_good_id: '" + this.related_good_id + "', " +
                "created_date: " + this.created_date + " " +
                "}";
    }
}
