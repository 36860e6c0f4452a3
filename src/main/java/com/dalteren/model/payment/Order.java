/*
 * Maps a row of orders_by_owner, partitioned by cursor and ordered by owner_id then created_date,
 * and turns the owner_id and created_date pair into a public id and back. Gen_Public_ID builds the
 * id from those two fields. Decode_Public_Id parses such an id and refills owner_id, created_date
 * and cursor, so an id alone is enough to address the row. OrderByStatus copies an Order into the
 * by-status table.
 */
package com.dalteren.model.payment;

import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;
import com.dalteren.cerrors.CError;
import com.dalteren.cerrors.CException;
import com.dalteren.utils.Base64Cursor;
import com.dalteren.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

@Table(name="orders_by_owner")
public class Order {
    @PartitionKey()
    public Integer cursor;

    @ClusteringColumn(0)
    public String owner_id;

    @ClusteringColumn(1)
    public Long created_date;

    public String id = null;

    public String did = null;

    public OwnerType owner_type;

    public List<UDT_Product> products;

    public OrderStatus status;

    public String transaction_id;

    // default constructor
    public Order() {
        // Leaves key fields and status null for the caller to fill. products starts as an empty
        // list so it can be appended to at once, and cursor is not set here.
        this.owner_id = null;
        this.owner_type = null;
        this.products = new ArrayList<>();
        this.status = null;
        this.transaction_id = null;
        this.created_date = null;
    }

    // public id
    public void Gen_Public_ID()
    throws CException {
        // Both parts of the id are required. A null in either throws a malformed_parameter error
        // and leaves id unchanged.
        if (this.owner_id == null || this.created_date == null)
            throw new CException(CError.New("malformed_parameter", "Missing 'owner_id' or 'created_date'", "DL:Purchases"));

        // Joins the parts as owner_id::created_date, e.g. owner "u42" and created_date 1234 give
        // "u42::1234" before encoding. Decode_Public_Id splits on the same separator.
        String raw = new StringBuilder(this.owner_id)
            .append("::")
            .append(this.created_date.toString())
            .toString();

        this.id = StringUtils.encode(raw);
    }

    /**
     * Reverses Gen_Public_ID by decoding id, splitting it, and overwriting owner_id, created_date
     * and cursor. Every failure becomes a CException, but fields set before the failure stay set;
     * for example, owner_id is already replaced when the date fails to parse.
     */
    public void Decode_Public_Id()
    throws CException {
        if (this.id == null) {
            throw new CException(CError.New("invalid_request", "Order is missing 'id'", "DL:Purchases"));
        }

        String raw = null;

        try {
            raw = StringUtils.decode(this.id);
        } catch (Exception e) {
            throw new CException(CError.New("malformed_parameter", "Incorrect Order 'id'", "DL:Purchases"));
        }

        // expected [ owner_id, created_date ]
        String[] parts = raw.split("::");
        // Exactly two parts are required. An owner_id holding "::" yields more, and "u42::" yields
        // one because split drops trailing empty strings. An empty owner, as in "::1234", passes
        // with owner_id "".
        if (parts.length != 2) {
            throw new CException(CError.New("malformed_parameter", "Incorrect Order 'id'", "DL:Purchases"));
        }

        this.owner_id = parts[0];
        try {
            this.created_date = Long.parseLong(parts[1]);
        } catch (NumberFormatException e) {
            throw new CException(CError.New("malformed_parameter", "Incorrect Order 'id'", "DL:Purchases"));
        }
        // The partition key is derived from owner_id, so this must run after owner_id is set.
        this.cursor = Base64Cursor.strToInt(this.owner_id);
    }

    public String toString() {
        String products_str;

        products_str = "[";

        // Lists products as "[p1, p2]"; a null or empty list prints "[]".
        if (this.products != null && this.products.size() > 0) {
            products_str = new StringBuilder(products_str).append(this.products.get(0).toString()).toString();
            for (int i = 1; i < this.products.size(); i++) {
                products_str = new StringBuilder(products_str).append(", ").append(this.products.get(i).toString()).toString();
            }
        }

        products_str = new StringBuilder(products_str).append("]").toString();

        return new StringBuilder("Order = { ")
                .append("id: '").append(this.id).append("', ")
                .append("did: '").append(this.did).append("', ")
                .append("owner_id: '").append(this.owner_id).append("', ")
                .append("owner_type: '").append(this.owner_type).append("'', ")
                .append("products: ").append(products_str).append(", ")
                .append("status: ").append(this.status).append(", ")
                .append("transaction_id: ").append(this.transaction_id).append(", ")
                .append("created_date: ").append(this.created_date)
                .append(" }").toString();
    }
}
