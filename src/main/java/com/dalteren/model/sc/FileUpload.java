/*
 * Maps the app_artifact table, listing each uploaded file under its vid partition with fid as
 * clustering column; field_type, a FileUploadType, records what kind of file it is.
 */
package com.dalteren.model.sc;

import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

@Table(
        name = "app_artifact"
)
public class FileUpload {
    @PartitionKey
    public String vid = null;
    @ClusteringColumn
    public String fid = null;
    public String file_name = null;
    public String file_url = null;
    public FileUploadType field_type = null;
    public String image_width = null;
}
