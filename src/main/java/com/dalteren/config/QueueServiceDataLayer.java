/*
 * Data-layer queue settings, nested under CumulisQueueService as its QueueServiceDataLayer table.
 */
package com.dalteren.config;

public class QueueServiceDataLayer {
    
  // From QueueServiceDataLayer URL to Cassandra/Zookeeper
  public int DL_Buffer_Size;
  public int DL_Connection_Attempt_Timeout_Secs;
  public int DL_Ping_Interval_Secs;
  public int DL_Reconnect_Wait_Millis;
  public int DL_Request_Cleanup_Interval_Secs;
}
