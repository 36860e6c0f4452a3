package com.dalteren.config;

/**
 * Front layer settings; int ports read as 0 when absent in the TOML.
 */
public class CumulisFrontLayer {

    public int MaxActiveRequest;  // Max number of active request in FL to avoid surcharge
    public Boolean Heavy_Load_Channel;  // Enable front load dispatcher to support heavy load (poolport)
    /**
     * When true, V2.7 URLs are handled as V2.6.0.
     */
    public Boolean SwitchV2toV3;  // if true, V2.7 URL is accepted as V2.6.0

    public String[] DefaultEP;
    public String[] LBSEP;
    public String[] PushEP;
    public String[] StorageEP;
    // Can be null (just http)
    public int HttpPort;
    public String HttpPortProto;
    // Can be null (just https)
    public int HttpsPort;
    public String HttpsPortProto;
    public int PortalHttpPort;
    public String PortalHttpPortProto;
    // Optional
    public Boolean RedirectHttpToHttps;

    // Optional
    public String[] CertX509File;
    public String[] CertKeyFile;
    /**
     * Needed whenever an https port is set.
     */
    public String[] RootCA;	// Mandatory when https is enabled

    public int Local_App_Cache_Sec;   // To avoid call to LL/DL (~ 5 minutes max)
    // Max home screen stack size in MB before cleanup (-1 is infinite)
    public int Max_Head_Stack_MB;

    // Specific configuration to connect the NATS server (Service Center related message)
    public T_ServiceCenter ServiceCenter;
}
