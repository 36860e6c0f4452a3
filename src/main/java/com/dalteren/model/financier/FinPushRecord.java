/*
 * Pairs a device_id with raw push subscription bytes; both start null and are stored and returned
 * as given.
 */
package com.dalteren.model.financier;

public class FinPushRecord {
    private String device_id = null;
    private byte[] push_subsc = null;

    public void setDevice_id(String device_id){
        this.device_id = device_id;
    }

    /**
     * The array is kept by reference, not cloned.
     */
    public void setPush_subscription(byte[] push_sub){
        this.push_subsc = push_sub;
    }

    public String getDevice_id(){
        return this.device_id;
    }

    public byte[] getPush_subscription(){
        return this.push_subsc;
    }
}
