/*
 * Bundles an array of Term entries with one last_update value; the array is stored and returned as
 * the same reference.
 */
package com.dalteren.model.financier;

public class Terms {
    private long last_update;
    private Term [] data;

    public Terms(){
    }

    public void setLastUpdate(long last_update){
        this.last_update = last_update;
    }

    public void setData(Term[] data){
        this.data = data;
    }


    public long getLastUpdate(){
        return this.last_update;
    }

    public Term [] getData(){
        return this.data;
    }
}
