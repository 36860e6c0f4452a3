/*
 * Maps products_by_partner, partitioned by pid and ordered by uid then id, so one partner's
 * products can be listed per uid. Copy fills a row from a Product. getType and setType expose the
 * type, with the setter taking its integer code.
 */
package com.dalteren.model.payment;

import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

import java.time.Instant;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

// table products_by_partner
@Table(name="products_by_partner")
public class ProductByPartner {
    @PartitionKey()
    public String pid = null;

    @ClusteringColumn(0)
    public String uid = null;

    @ClusteringColumn(1)
    public String id = null;

    public String name = null;

    public ProductType type = null;

    public String version;

    public Map<String, String> icons;

    public Set<String> price_tiers;

    public String related_good_id = null;

    public Instant created_date = null;

    public ProductByPartner() {
        version = null;
        icons = new HashMap<>();
    }

    /**
     * Copies the partition and clustering keys from the product as well. A null product throws
     * NullPointerException.
     */
    public void Copy(Product product) {
        this.pid = product.pid;
        this.uid = product.uid;
        this.id = product.id;
        this.name = product.name;
        this.type = product.type;
        this.related_good_id = product.related_good_id;
        this.created_date = product.created_date;
        this.version = product.version;
        // icons and price_tiers are the product's own collections, shared rather than copied.
        this.icons = product.icons;
        this.price_tiers = product.price_tiers;
    }

    public ProductType getType() {
        return type;
    }

    /**
     * Converts through ProductType.fromValue, so the stored type is whatever that lookup returns
     * for the code.
     */
    public void setType(int value) {
        type = ProductType.fromValue(value);
    }

    public String toString() {
        Integer type_value = null;
        if (this.type != null) type_value = this.type.getValue();

        return "Product = { " +
                "id: " + this.id + ", " +
                "pid: " + this.pid + ", " +
                "uid: " + this.uid + ", " +
                "name: " + this.name + ", " +
                "type: " + type_value + ", " +
                "pid: " + this.pid + ", " +
                "icons: " + this.icons + ", " +
                "related_good_id: '" + this.related_good_id + ", " +
                "version: '" + this.version + "', " +
                "created_date: " + this.created_date + " " +
                "}";
    }
}
