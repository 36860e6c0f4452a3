/*
 * Maps products_by_related_good, partitioned by related_good_id and ordered by created_date, so
 * the products tied to one good can be read in creation order. Copy fills a row from a Product,
 * including the billing bytes, and toString prints those bytes as text.
 */
package com.dalteren.model.payment;

import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;
import com.datastax.driver.mapping.annotations.Transient;

import java.nio.ByteBuffer;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

// table products_by_related_good
@Table(name="products_by_related_good")
public class ProductByRelatedGood {
    @PartitionKey()
    public String related_good_id;

    /**
     * id is a regular column, so the primary key is only related_good_id and created_date. Two
     * products with the same pair address the same row.
     */
    @ClusteringColumn()
    public Instant created_date;

    public String id = null;

    public String name = null;

    public ProductType type;

    public String pid;

    public String version;

    public Map<String, String> icons;

    public Set<String> price_tiers;

    public ByteBuffer billing_methods_data;

    @Transient()
    public Integer qty = null;

    public ProductByRelatedGood() {
        // Every field starts null except icons, which starts as an empty map.
        type = null;
        related_good_id = null;
        pid = null;
        created_date = null;
        version = null;
        billing_methods_data = null;
        icons = new HashMap<>();
    }

    /**
     * A null product throws NullPointerException. price_tiers is not copied and stays null unless
     * set elsewhere.
     */
    public void Copy(Product product) {
        this.id = product.id;
        this.name = product.name;
        // qty is copied but is transient, so it is never stored with the row.
        this.qty = product.qty;
        this.type = product.type;
        this.related_good_id = product.related_good_id;
        this.pid = product.pid;
        this.created_date = product.created_date;
        this.version = product.version;
        // The ByteBuffer and the icons map are shared with the product, so a change to either
        // object's buffer position or map is seen by both.
        this.billing_methods_data = product.billing_methods_data;
        this.icons = product.icons;
    }

    public ProductType getType() {
        return type;
    }

    public void setType(int value) {
        this.type = ProductType.fromValue(value);
    }

    public String toString() {
        Integer type_value = null;
        if (this.type != null) type_value = this.type.getValue();

        // Decodes the whole backing array with the platform default charset, ignoring position and
        // limit.
        String billing_methods_str = this.billing_methods_data != null ?
                new String(this.billing_methods_data.array()) : "null";

        return "Product = { " +
                "id: " + this.id + ", " +
                "name: " + this.name + ", " +
                "qty: " + this.qty + ", " +
                "type: " + type_value + ", " +
                "pid: " + this.pid + ", " +
                "icons: " + this.icons + ", " +
                "related_good_id: '" + this.related_good_id + ", " +
                "version: '" + this.version + ", " +
                "billing_methods: '" + billing_methods_str + "', " +
                "created_date: " + this.created_date + " " +
                "}";
    }
}
