/*
 * Mutable holder for a developer account: identity, credential bytes, contact details with their
 * validation flags, and locale settings. The has-methods test whether a field holds a usable
 * value. Two of them, country and language, fill in defaults as a side effect. The clear-methods
 * null out groups of fields, and toString prints a readable subset.
 */
package com.dalteren.model.core;

import java.util.Arrays;

public class Developer {
	public String id = null;;
	public String first_name = null;;
	public String last_name = null;;
	public String login = null;
	/**
	 * Credentials are raw byte arrays; every has- and clear-method treats null and zero length the
	 * same way.
	 */
	public byte[] password = null;
	public byte[] password_phone;
	public byte[] salt = null;
	public byte[] salt_phone = null;
	public byte[] old_password = null;
	public byte[] old_password_phone;
	public String birthday = null;
	public int yob = 0;
	public String gender = null ;
	/**
	 * Starts as AT_UNKNOWN, not null, so callers can compare it without a null check.
	 */
	public AccountType account_type = AccountType.AT_UNKNOWN ;
	public String email = null;
	/**
	 * Boxed Booleans default to false here, but a caller may still set them to null.
	 */
	public Boolean email_is_valid = false;
	public Long email_validation_date = null;
	public String mobile_phone = null;
	public Boolean mobile_phone_is_valid = false;
	public Long mobile_phone_validation_date = null;
	public String second_email = null;
	public Boolean second_email_is_valid = false;
	public Long second_email_validation_date = null;
	public String second_mobile_phone = null;
	public Boolean second_mobile_phone_is_valid = false;
	public Long second_mobile_phone_validation_date = null;
	public String partner_id = null;
	public String country = null;
	public String language = null;
	public Boolean is_developer = true ;
	
	public void setId(String developer_id) {
		id = developer_id;
	}
	
	public void setPassword(byte[] pwd) {
		password = pwd;
	}
	
	public void setOld_Password(byte[] pcode) {
		old_password = pcode;
	}
	
	public void setSalt(byte[] salt_bytes) {
		salt = salt_bytes;
	}
	
	/**
	 * Both null and "" count as absent; the remaining string has-methods follow the same test.
	 */
	public Boolean hasId() {
		if ((id != null) && (id.length() > 0))
			return true;
		else
			return false;
	}
	
	public String getId() {
		return id;
	}
	
	public Boolean hasEmail() {
		if ((email != null) && (email.length() > 0))
			return true;
		else
			return false;
	}
	
	public Boolean hasLogin() {
		if ((login != null) && (login.length() > 0))
			return true;
		else
			return false;
	}
	
	public Boolean hasPassword() {
		if ((password != null) && (password.length > 0))
			return true;
		else
			return false;
	}
	
	public Boolean hasOld_Password() {
		if ((old_password != null) && (old_password.length > 0))
			return true;
		else
			return false;
	}
	
	public Boolean hasLastName() {
		if ((last_name != null) && (last_name.length() > 0))
			return true;
		else
			return false;
	}
	
	public Boolean hasFirstName() {
		if ((first_name != null) && (first_name.length() > 0))
			return true;
		else
			return false;
	}
	
	public Boolean hasMobilePhone() {
		if ((mobile_phone != null) && (mobile_phone.length() > 0))
			return true;
		else
			return false;
	}
	
	/**
	 * Never returns false: when country is null or empty it is set to "us" and the result is true.
	 * Calling it therefore changes the object.
	 */
	public Boolean hasCountry() {
		if ((country != null) && (country.length() > 0))
			return true;
		else {
			country = "us";
			return true;
		}
	}
	
	/**
	 * Same pattern as hasCountry: a missing language becomes "en-US", and the method always
	 * answers true.
	 */
	public Boolean hasLanguage() {
		if ((language != null) && (language.length() > 0))
			return true;
		else {
			language = "en-US";
			return true ;
		}
	}

    /**
     * Clears contact details, gender, birthday and year of birth. Names, login, country, language,
     * partner_id and all password fields stay as they are.
     */
    public void clearPersonalData() {     	
    	clearEmail() ;
    	clearMobilePhone() ;
    	clearSecondEmail() ;
    	clearSecondMobilePhone() ;
    	clearGender() ;
    	clearBirthday() ;
    	clearYob() ;
    }
    
	public void clearEmail() {
		email = null;
	}
	
	public void clearMobilePhone() {
		mobile_phone = null;
	}
	
	public void clearSecondEmail() {
		second_email = null;
	}
	
	public void clearSecondMobilePhone() {
		second_mobile_phone = null;
	}
	
	public void clearGender() {
		gender = null;
	}

	public void clearBirthday() {
		birthday = null;
	}

	/**
	 * Zero is the unset value for yob, matching its initializer.
	 */
	public void clearYob() {
		yob = 0;
	}
	
	/**
	 * Clears both credential sets, the main and phone password with their salts and old values, so
	 * no partial credential remains.
	 */
	public void clearPassword() {
		password = null ;
		password_phone = null ;
		salt = null ;
		salt_phone = null ;
		old_password = null ;
		old_password_phone = null ;
	}	
	
	/**
	 * Arrays.toString prints each byte array as a decimal list, so bytes {1, 2} appear as "[1, 2]"
	 * and null as "null". The phone credentials, second contacts, birthday, yob, gender,
	 * account_type and is_developer are left out.
	 */
	public String toString() {
		return "Developer{" +
				"id='" + id + '\'' +
				", first_name='" + first_name + '\'' +
				", last_name='" + last_name + '\'' +
				", login='" + login + '\'' +
				", password=" + Arrays.toString(password) +
				", salt=" + Arrays.toString(salt) +
				", old_password=" + Arrays.toString(old_password) +
				", email='" + email + '\'' +
				", email_is_valid=" + email_is_valid +
				", email_validation_date=" + email_validation_date +
				", mobile_phone='" + mobile_phone + '\'' +
				", mobile_phone_is_valid=" + mobile_phone_is_valid +
				", mobile_phone_validation_date=" + mobile_phone_validation_date +
				", partner_id='" + partner_id + '\'' +
				", country='" + country + '\'' +
				", language='" + language + '\'' +
				'}';
	}
}
