package com.dalteren.config;

/**
 * Data layer settings; Cassandra hosts and keyspaces are plain strings.
 */
public class CumulisDataLayer {

    public int MaxActiveRequest;
    public int NbRequestWorkerPerNode;

    // Related to cass table location
    public String Cass_Hosts;
    public String Cass_Keyspace;

    public String AppMetric_AutoRotation;

    // Related to cass table location
    public String AppMetrics_Keyspace;
    
    // List of roles to attach on every newly created user
    public String[] Default_Role_Id;
    // Developer role
    public String Developer_Role_Id;

}
