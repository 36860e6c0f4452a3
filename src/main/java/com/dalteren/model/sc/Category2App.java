/*
 * Maps the category2app table, linking an integer category as partition key to its apps, one row
 * per app_id as clustering column.
 */
package com.dalteren.model.sc;

import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

@Table(
        name = "category2app"
)
public class Category2App {
    @PartitionKey
    public Integer category = null;
    @ClusteringColumn
    public String app_id = null;

    /**
     * Quotes app_id but not category, for example Category2App{category=3, app_id='x'}.
     */
    public String toString() {
        return "Category2App{" +
                "category=" + category +
                ", app_id='" + app_id + '\'' +
                '}';
    }
}
