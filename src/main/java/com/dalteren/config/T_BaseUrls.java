/*
 * Base URL strings, nested in T_ServiceCenter as BaseURLs.
 */
package com.dalteren.config;

public class T_BaseUrls {

    public String DeviceArtifactBaseUrl;
    public String DeviceZipBaseUrl;
    public String PaidAppDownloadBaseURL;
    public String ManifestBaseUrl;
}
