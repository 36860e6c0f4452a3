/*
 * Holds the values of a registration reply: an id, an int version, an imei and a Config object.
 * All stay unset until the setters run, since the no-argument constructor assigns nothing.
 */
package com.dalteren.model.financier;

public class RegResponse {
    private String id;
    private int version;
    private String imei;

    private Config config;

    public RegResponse(){}

    public void setId(String id){
        this.id = id;
    }

    public void setVersion(int version){
        this.version = version;
    }

    public void setImei(String imei){this.imei = imei;}

    public void setConfig(Config config){this.config = config;}


    public String getId(){
        return this.id;
    }

    public int getVersion(){
        return this.version;
    }

    public String getImei(){
        return this.imei;
    }

    public Config getConfig(){
        return this.config;
    }


}
