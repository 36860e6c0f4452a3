/*
 * Maps rows of the Cassandra table did2jtis_2. Each row links a device id to a token id (jti)
 * created at a given time, together with the caller's ip, service id and expiration.
 */
package com.dalteren.model.core;

import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

@Table(name="did2jtis_2")
public class DeviceSession {
	
	@PartitionKey
	public int cursor ;
	/**
	 * Inside one cursor partition, rows sort by did, then created_at, then jti, so the three
	 * together identify a row.
	 */
	@ClusteringColumn(0)
	public String did = null ;
	@ClusteringColumn(1)
	public long created_at = 0;
	@ClusteringColumn(2)
	public String jti = null ;
	public String ip = null;
    public String service_id = null ;
    public int expiration = 0 ;
    
}
