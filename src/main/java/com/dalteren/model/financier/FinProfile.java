/*
 * Holds a profile record as plain mutable state: identifiers, a name, a FinConfiguration, a set of
 * curef_list strings, and creation and update instants. Each field has its own setter and getter,
 * with no validation or checks across fields.
 */
package com.dalteren.model.financier;

import java.time.Instant;
import java.util.Set;

public class FinProfile {
    private String fid;
    private String uid;
    private String fin_prof_id;
    private FinConfiguration config;
    private String name;
    private Set<String> curef_list;
    private Instant created_at;
    private Instant updated_at;

    /**
     * Leaves every field null, so callers fill the object through the setters, and readers must
     * cope with any field that is still unset.
     */
    public FinProfile(){
    }

    public void setFid(String fid){
        this.fid = fid;
    }

    public void setUid(String uid){
        this.uid = uid;
    }

    public void setFinProfId(String fin_prof_id){
        this.fin_prof_id = fin_prof_id;
    }

    public void setFinConfig(FinConfiguration config){
        this.config = config;
    }

    public void setName(String name){
        this.name = name;
    }

    /**
     * Keeps the caller's set itself, so later changes to that set show through getCurefList.
     */
    public void setCurefList(Set<String> curef_list){
        this.curef_list = curef_list;
    }

    public void setCreatedAt(Instant created_at){
        this.created_at = created_at;
    }

    public void setUpdatedAt(Instant updated_at){
        this.updated_at = updated_at;
    }


    public String getFid(){
        return this.fid;
    }

    public String getUid(){
        return this.uid;
    }

    public String getFinProfId(){
        return this.fin_prof_id;
    }

    public FinConfiguration getFinConfig(){
        return this.config;
    }

    public String getName(){
        return this.name;
    }

    public Set<String> getCurefList(){
        return this.curef_list;
    }

    public Instant getCreatedAt(){
        return this.created_at;
    }

    public Instant getUpdatedAt(){
        return this.updated_at;
    }
}
