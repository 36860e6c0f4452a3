/*
 * Gathers a status update reply into one object: a desired DeviceStatus, a FinConfiguration, the
 * Terms list and an api_version string, each with its own setter and getter.
 */
package com.dalteren.model.financier;

public class UpdateStatResp {
    private DeviceStatus desired_dev_stat;
    private FinConfiguration config;
    private Terms terms;
    private String api_version;

    /**
     * All four fields stay null until set, so readers check each one before use.
     */
    public UpdateStatResp(){
    }

    public void setConfig(FinConfiguration config){
        this.config = config;
    }

    public void setDesiredStatus(DeviceStatus stat){
        this.desired_dev_stat = stat;
    }

    public void setTerms(Terms terms){
        this.terms = terms;
    }

    public void setApiVer(String api_version){
        this.api_version = api_version;
    }

    public FinConfiguration getConfig(){
        return this.config;
    }

    public DeviceStatus getDesiredStatus(){
        return this.desired_dev_stat;
    }

    public Terms getTerms(){
        return this.terms;
    }

    public String getApiVer(){
        return this.api_version;
    }
}
