/*
 * Maps a row of orders_by_status, partitioned by status and ordered by owner_id then id, so orders
 * in one status can be listed per owner. The copying constructor fills a row from an Order with
 * every field except cursor. toString prints the same fields as Order's.
 */
package com.dalteren.model.payment;

import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

import java.util.List;

@Table(name="orders_by_status")
public class OrderByStatus {
    /**
     * Because status is the partition key, a different status addresses a different row. A copy
     * holds the status the Order had when it was copied.
     */
    @PartitionKey()
    public OrderStatus status;

    @ClusteringColumn(0)
    public String owner_id;

    @ClusteringColumn(1)
    public String id;

    public String did;

    public OwnerType owner_type;

    public List<UDT_Product> products;

    public String transaction_id;

    public Long created_date;

    public OrderByStatus() {
    }

    /**
     * Copies field by field, and a null order leaves every field null. cursor is not copied
     * because this table has no cursor column.
     */
    public OrderByStatus(Order order) {
        if (order != null) {
            this.id = order.id;
            this.did = order.did;
            this.status = order.status;
            this.owner_id = order.owner_id;
            this.owner_type = order.owner_type;
            // The products list is shared, not copied, so adding to either object's list changes
            // both.
            this.products = order.products;
            this.transaction_id = order.transaction_id;
            this.created_date = order.created_date;
        }
    }

    public String toString() {
        String products_str;

        products_str = "[";

        if (this.products != null && this.products.size() > 0) {
            products_str = new StringBuilder(products_str).append(this.products.get(0).toString()).toString();
            for (int i = 1; i < this.products.size(); i++) {
                products_str = new StringBuilder(products_str).append(", ").append(this.products.get(i).toString()).toString();
            }
        }

        products_str = new StringBuilder(products_str).append("]").toString();

        return new StringBuilder("OrderByStatus = { ")
                .append("id: '").append(this.id).append("', ")
                .append("did: '").append(this.did).append("', ")
                .append("owner_id: '").append(this.owner_id).append("', ")
                .append("owner_type: '").append(this.owner_type).append(", ")
                .append("products: ").append(products_str).append(", ")
                .append("status: ").append(this.status).append(", ")
                .append("transaction_id: ").append(this.transaction_id).append(", ")
                .append("created_date: ").append(this.created_date)
                .append(" }").toString();
    }
}
