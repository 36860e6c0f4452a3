package com.dalteren.model.core;

/**
 * 
 * @desc Simple Bean providing pending (not yet validated) contact information of an Account
 */
public class AccountPendingInfo {
    /**
     * Holds contact values that are not yet confirmed. Email and mobile each carry their own
     * password hash, salt and date; the second contacts carry only a value and a date.
     */
    public String email;
    public Long email_update_date;
    public byte[] password;
    public byte[] salt;
    public Long password_date;
    public String mobile_phone;
    public Long mobile_phone_update_date;
    public byte[] password_phone;
    public byte[] salt_phone;
    public Long password_phone_date;

    public String second_mobile_phone;
    public Long second_mobile_phone_update_date;
    public String second_email;
    public Long second_email_update_date;
}
