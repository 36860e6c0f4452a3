package com.dalteren.config;

/**
 * Logic layer settings, including the push service keys.
 */
public class CumulisLogicLayer {

    public int MaxActiveRequest;

    // Useful in case of cluster load activatetion
    // True, Logic Layer just process heavy request (transition to new version ongoing)
    // False , Logic Layer just process all request
    public Boolean Process_Only_Heavy_Requests;

    
    public String KaiOSPushUrl;

    public String FCMKey;

    public String APSKey;
}
