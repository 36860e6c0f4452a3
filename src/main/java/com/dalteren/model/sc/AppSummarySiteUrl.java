/*
 * Maps a row of the app_summary_by_url table through the DataStax object mapper, with site_url as
 * partition key and id as clustering column, so several ids can share one site_url.
 */
package com.dalteren.model.sc;

import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

@Table(
    name = "app_summary_by_url"
)
public class AppSummarySiteUrl {
    @PartitionKey
    public String site_url = null;

    @ClusteringColumn
    public String id = null;

    public AppSummarySiteUrl() {
    }

    public String toString() {
        // Builds a one-line form showing id then site_url; a null field prints as the text null.
        StringBuilder s = new StringBuilder("AppSummaryName")
                .append("{")
                .append("id=")
                .append(this.id)
                .append(", site_url=")
                .append(this.site_url)
                .append("}");
        return s.toString();
    }
}
