/*
 * Carries an imei with two int counters, version and conf_version, which stay 0 until set.
 */
package com.dalteren.model.financier;

public class FinRegRecord {
    private String imei = null;
    private int version = 0;
    private int conf_version = 0;

    public void setImei(String imei){
        this.imei = imei;
    }

    public void setVersion(int version){
        this.version = version;
    }

    public void setConfVersion(int conf_version){
        this.conf_version = conf_version;
    }

    public String getImei(){
        return this.imei;
    }

    public int getVersion(){
        return this.version;
    }

    /**
     * Returns the conf_version value written by setConfVersion.
     */
    public int getConfVersionx(){
        return this.conf_version;
    }
}
