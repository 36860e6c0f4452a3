/*
 * Maps a product held by an owner in products_by_owner, partitioned by cursor and ordered by owner
 * id, type, created_date and product id. Copy fills a row from a UDT_Product for a given
 * transaction and owner. Gen_Public_ID then encodes the four key values into public_id. Copy
 * clears both cursor and public_id, so the caller must set cursor and call Gen_Public_ID
 * afterwards.
 */
package com.dalteren.model.payment;

import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;
import com.datastax.driver.mapping.annotations.Transient;
import com.dalteren.utils.StringUtils;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Table(name="products_by_owner")
public class ProductByOwner {
    @PartitionKey()
    public Integer cursor = null;

    @ClusteringColumn(0)
    public String oid = null;               // owner id

    @ClusteringColumn(1)
    public ProductType type = null;

    @ClusteringColumn(2)
    public Instant created_date = null;

    @ClusteringColumn(3)
    public String id = null;                // product id

    public String public_id = null;         // encoded oid-type-created_date-id

    public String name = null;
    public String related_good_id = null;
    public String pid = null;
    public String version = null;
    public Map<String, String> icons = new HashMap<>();
    public Set<String> price_tiers = new HashSet<>();
    public List<UDT_Price_Profile> price_profiles = new ArrayList<>();

    public String transaction_id = null;

    @Transient()
    public Integer qty = null;

    /**
     * Builds oid-type-created_date-id from each value's toString and encodes it. If any of the
     * four is null, nothing happens and public_id keeps its value, which is null right after Copy.
     */
    public void Gen_Public_ID() {
        if (this.oid != null && this.type != null && this.created_date != null && this.id != null) {
            String raw = new StringBuilder(oid)
                    .append("-")
                    .append(type.toString())
                    .append("-")
                    .append(created_date.toString())
                    .append("-")
                    .append(id)
                    .toString();

            this.public_id = StringUtils.encode(raw);
        }
    }

    /**
     * A null product throws NullPointerException. price_tiers is not taken from the product and
     * keeps its current set.
     */
    public void Copy(String transaction_id, String owner_id, UDT_Product product) {
        this.cursor = null;
        this.oid = owner_id;

        this.id = product.id;
        this.name = product.name;
        // qty is copied but is transient, so it lives only in memory.
        this.qty = product.qty;
        this.type = product.type;
        this.related_good_id = product.related_good_id;
        this.pid = product.pid;
        this.version = product.version;
        this.created_date = product.created_date;
        this.public_id = null;
        this.transaction_id = transaction_id;
        // icons and price_profiles are shared with the product, not copied, so later changes on
        // either side show in both.
        this.icons = product.icons;
        this.price_profiles = product.price_profiles;
    }

    public String toString() {
        Integer type_value = null;
        if (this.type != null) type_value = this.type.getValue();

        return "ProductByOwner = { " +
                "cursor: " + this.cursor + ", " +
                "oid: " + this.oid + ", " +
                "type: " + type_value + ", " +
                "id: " + this.id + ", " +
                "public_id: " + this.public_id + ", " +
                "name: " + this.name + ", " +
                "related_good_id: " + this.related_good_id + ", " +
                "pid: '" + this.pid + ", " +
                "version: '" + this.version + ", " +
                "icons: '" + this.icons + ", " +
                "price_tiers: '" + this.price_tiers + ", " +
                "price_profiles: '" + this.price_profiles + ", " +
                "transaction_id: '" + this.transaction_id + "', " +
                "created_date: " + this.created_date +
                " }";
    }
}
