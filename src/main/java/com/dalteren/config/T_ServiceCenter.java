/*
 * Service-center settings nested in CumulisFrontLayer, grouping base URLs and filtering.
 */
package com.dalteren.config;

public class T_ServiceCenter {
    public String PlusInfoVersion;
    public T_BaseUrls BaseURLs;
    public T_Filtering Filtering;
    public String CorePartner;
}
