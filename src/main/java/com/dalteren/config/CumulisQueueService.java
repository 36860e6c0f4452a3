package com.dalteren.config;

public class CumulisQueueService {

    //msec
    public int FlushTimeOut;
    //sec
    public int CPRspTimeOut;
    public int LLRspTimeOut;
    public int FERspTimeOut;

    // MaxMsgSize in bytes
    public int MaxMsgSize;

    // How many connection for the Java service Queue (use in roundrobin)
    public int CliPoolSize;

    // Number of tries to reconnect after a NATS lost connection
    public int RetryNb;

    public String FE2LL_Subject;
    public String FE2DL_Subject;
    public String LL2DL_Subject;
    public String LL2LL_Subject;
    public String FE2CP_Subject;

    public String Nodes;
    public String Login_Key_Name;
    public String Password_Key_Name;

    public QueueServiceDataLayer QueueServiceDataLayer;

    public String getNatsServerURI(){
        StringBuilder builder = new StringBuilder();
        Boolean first = true;
        for(String node: Nodes.split(",")){
            String uri = node.startsWith("nats://") ? node : "nats://" + node;
            if (first) {
                first = false;
                builder.append(uri);
            }
            else
                builder.append(";" + uri);
        }
        return builder.toString();
    }
    
    /**
     * Same normalisation as getNatsServerURI, returned as one array element per comma-separated
     * entry, in order.
     */
    public String[] getNatsServers(){
        int list_size = Nodes.split(",").length;
        String[] str_servers = new String[list_size];
        int i = 0;
        for( String node: Nodes.split(",")) {
            String uri = node.startsWith("nats://") ? node : "nats://" + node;
            str_servers[i] = uri;
            i++;
        }
        return str_servers;
    }
}
