package com.dalteren.model.core;

/**
 * 
 * @desc Simple Bean providing information on Account
 */
public class AccountInfo {
    public Boolean is_active = false;
    public Boolean deleted = false;
    public Boolean email_is_valid = false;
    public Boolean mobile_phone_is_valid = false;
    /**
     * Unlike the other flags this one starts true.
     */
    public Boolean login_imei_exists = true;
}
