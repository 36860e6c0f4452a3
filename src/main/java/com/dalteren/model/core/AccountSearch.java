/*
 * Carries the criteria of an account lookup: many Account fields, plus role_id and search_logic.
 * The has* checks treat null and empty strings alike, except hasCountry and hasLanguage, which
 * write a default and always return true. Unlike Account, it has no merge, pending or dates beyond
 * the validation dates.
 */
package com.dalteren.model.core;

/**
 * 
 * @desc Simple Bean providing information for Account Requests
 */
public class AccountSearch {
  public String id = null;
  public String first_name = null;
  public String last_name = null;
  public String login = null;
  public byte[] password = null;
  public byte[] salt = null;
  public AccountType account_type = AccountType.AT_UNKNOWN;
  public String email = null;
  /**
   * The is_valid flags are boxed and start false, but deserialisation can leave them null.
   */
  public Boolean email_is_valid = false;
  public Long email_validation_date = null;
  public String mobile_phone = null;
  public Boolean mobile_phone_is_valid = false;
  public Long mobile_phone_validation_date = null;
  public String partner_id = null;
  public String country = null;
  public String language = null;
  public String second_email = null;
  public Boolean second_email_is_valid = false;
  public Long second_email_validation_date = null;
  public String second_mobile_phone = null;
  public Boolean second_mobile_phone_is_valid = false;
  public Long second_mobile_phone_validation_date = null;

  public String role_id;
  /**
   * Held as given; no method here reads its content beyond the emptiness check.
   */
  public String search_logic;
  
  public AccountSearch() {
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setPassword(byte[] pwd) {
	  this.password = pwd;
  }
  
  public void setSalt(byte[] salt_bytes) {
	  this.salt = salt_bytes;
  }

  public Boolean hasId() {
    if (id != null && id.length() > 0) {
      return true;
    }
    return false;
  }

  public String getId() {
    return this.id;
  }

  public Boolean hasEmail() {
    if (email != null && email.length() > 0) {
      return true;
    }
    return false;
  }

    public Boolean hasSecondEmail() {
        if (second_email != null && second_email.length() > 0) {
            return true;
        }
        return false;
    }

  public Boolean hasLogin() {
    if (login != null && login.length() > 0) {
      return true;
    }
    return false;
  }

  public Boolean hasPassword() {
    if (password != null && password.length > 0) {
      return true;
    }
    return false;
  }

  public Boolean hasLastName() {
    if (this.last_name != null && this.last_name.length() > 0) {
      return true;
    }
    return false;
  }

  public Boolean hasFirstName() {
    if (this.first_name != null && this.first_name.length() > 0) {
      return true;
    }
    return false;
  }

  public Boolean hasMobilePhone() {
    if (mobile_phone != null && mobile_phone.length() > 0) {
      return true;
    }
    return false;
  }

    public Boolean hasSecondMobilePhone() {
        if (second_mobile_phone != null && second_mobile_phone.length() > 0) {
            return true;
        }
        return false;
    }

  /**
   * Calling this is not read-only: a null or empty country becomes "us" and the result is true.
   */
  public Boolean hasCountry() {
    if (country != null && country.length() > 0) {
      return true;
    }
    // Default value
    country = "us";
    return true;
  }

  /**
   * Like hasCountry, it stores "en-US" when language is null or empty and returns true.
   */
  public Boolean hasLanguage() {
    if (language != null && language.length() > 0) {
      return true;
    }
    // Default value
    language = "en-US";
    return true;
  }

  public Boolean hasRoleId() {
    if (role_id != null && role_id.length() > 0) {
      return true;
    }
    return false;
  }

  /**
   * Same null-or-empty rule as the other has* checks.
   */
  public Boolean hasSearchLogic() {
	    if (search_logic != null && search_logic.length() > 0) {
	      return true;
	    }
	    return false;
  }

  public void clearEmail() {
    this.email = null;
  }

  public void clearMobilePhone() {
    this.mobile_phone = null;
  }

    public void clearSecondEmail() {
        this.second_email = null;
    }

    public void clearSecondMobilePhone() {
        this.second_mobile_phone = null;
    }

  /**
   * password and salt are the only credential fields in this class, so nothing else needs
   * clearing.
   */
  public void clearPassword() {
    this.password = null;
    this.salt = null;
  }
}
