/*
 * Holds an account's identity, its credential bytes and up to four contacts (email, mobile phone
 * and a second of each), each with an is_valid flag and dates. The has* checks treat null and
 * empty alike, except hasCountry and hasLanguage, which write a default and so always return true.
 * merge fills gaps from another Account. convertTo0_127Format moves each non-empty contact not
 * marked valid into a new AccountPendingInfo, taking the password data along for the first two.
 * The clear* methods null out personal data, or credentials including their pending copies.
 */
package com.dalteren.model.core;

/**
 * 
 * @desc Bean providing information on Account
 */
public class Account {
  public String id = null;
  public String first_name = null;
  public String last_name = null;
  public String login = null;
  /**
   * Raw bytes kept beside salt; toString shows only *** when the password is set.
   */
  public byte[] password = null;
  public Long password_date;
  public byte[] password_phone;
  public Long password_phone_date;
  public byte[] salt = null;
  public byte[] salt_phone = null;
  public byte[] old_password = null;
  public byte[] old_password_phone;
  public String birthday = null;
  /**
   * 0 means unset: merge fills it only while it is 0, and clearYob puts it back to 0.
   */
  public int yob = 0;
  public String gender = null;
  /**
   * merge never copies this, so it keeps its own value or AT_UNKNOWN.
   */
  public AccountType account_type = AccountType.AT_UNKNOWN;
  public String email = null;
  /**
   * The is_valid flags are boxed, so they can be null after deserialisation; a null flag counts
   * as not valid.
   */
  public Boolean email_is_valid = false;
  public Long email_validation_date = null;
  public Long email_update_date;
  public String mobile_phone = null;
  public Boolean mobile_phone_is_valid = false;
  public Long mobile_phone_validation_date = null;
  public Long mobile_phone_update_date;
  /**
   * Not copied by merge and not printed by toString.
   */
  public String[] roles;
  public String second_email = null;
  public Boolean second_email_is_valid = false;
  public Long second_email_validation_date = null;
  public Long second_email_update_date;
  public String second_mobile_phone = null;
  public Boolean second_mobile_phone_is_valid = false;
  public Long second_mobile_phone_validation_date = null;
  public Long second_mobile_phone_update_date;
  public String partner_id = null;
  public String country = null;
  public String language = null;
  /**
   * Contacts waiting for validation, with their credential data; filled by convertTo0_127Format or
   * merge, and its secrets are wiped by clearPassword.
   */
  public AccountPendingInfo pending;
  /**
   * Boxed so merge can tell unset (null) from false.
   */
  public Boolean is_developer = false;

  public Account() {
	  
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setPassword(byte[] pwd) {
	  this.password = pwd;
  }
  
  public void setOld_Password(byte[] pcode) {
	  this.old_password = pcode;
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

  public String getEmail() {
    return this.email;
  }

  public Boolean isEmailValid() {
    // Needs both a non-empty email and a flag that is exactly TRUE, so a true flag on an empty
    // email still gives false.
    if (hasEmail() && Boolean.TRUE.equals(this.email_is_valid)) {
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

  public Boolean hasPasswordPhone() {
    if (password_phone != null && password_phone.length > 0) {
      return true;
    }
    return false;
  }

  public Boolean hasOld_Password() {
    if (old_password != null && old_password.length > 0) {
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

  public Boolean hasBirthday() {
    if (this.birthday != null && this.birthday.length() > 0) {
      return true;
    }
    return false;
  }

  public Boolean hasGender() {
    if (this.gender != null && this.gender.length() > 0) {
      return true;
    }
    return false;
  }

  public String getMobilePhone() {
    return mobile_phone;
  }

  public Boolean hasMobilePhone() {
    if (mobile_phone != null && mobile_phone.length() > 0) {
      return true;
    }
    return false;
  }

  public Boolean isMobilePhoneValid() {
    if (hasMobilePhone() && Boolean.TRUE.equals(mobile_phone_is_valid)) {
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
   * Never returns false: a null or empty country is replaced with "us", so this check changes the
   * account.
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
   * Same pattern as hasCountry, with "en-US" as the default written into language.
   */
  public Boolean hasLanguage() {
    if (language != null && language.length() > 0) {
      return true;
    }
    // Default value
    language = "en-US";
    return true;
  }

  /**
   * Keeps id, login, credentials, partner_id, country, language and all is_valid flags, and drops
   * the whole pending object with its contacts.
   */
  public void clearPersonalData() {
    clearEmail();
    clearMobilePhone();
    clearSecondEmail();
    clearSecondMobilePhone();
    clearGender();
    clearBirthday();
    clearYob();
    this.first_name = null;
    this.last_name = null;
    this.pending = null;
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

  public void clearGender() {
    this.gender = null;
  }

  public void clearBirthday() {
    this.birthday = null;
  }

  public void clearYob() {
    this.yob = 0;
  }

  /**
   * Pending dates are set to 0L, not null, while pending contact values stay in place.
   */
  public void clearPassword() {
    this.password = null;
    this.password_phone = null;
    this.salt = null;
    this.salt_phone = null;
    this.old_password = null;
    this.old_password_phone = null;
    if (this.pending != null) {
      this.pending.password = null;
      this.pending.password_date = 0L;
      this.pending.salt = null;
      this.pending.password_phone = null;
      this.pending.password_phone_date = 0L;
      this.pending.salt_phone = null;
    }
  }

/**
 * Byte fields print as *** when set, or null otherwise; password_phone, old_password_phone, update
 * dates, roles, pending and is_developer are left out.
 */
@Override
public String toString() {
	return "Account{" +
			"id='" + id + '\'' +
			", first_name='" + first_name + '\'' +
			", last_name='" + last_name + '\'' +
			", login='" + login + '\'' +
			", password=" + (password != null ? "***" : null) +
			", salt=" + (salt != null ? "***" : null) +
			", salt_phone=" + (salt_phone != null ? "***" : null) +
			", old_password=" + (old_password != null ? "***" : null) +
			", birthday='" + birthday + '\'' +
			", yob=" + yob +
			", gender='" + gender + '\'' +
			", account_type=" + account_type +
			", email='" + email + '\'' +
			", email_is_valid=" + email_is_valid +
			", email_validation_date=" + email_validation_date +
			", mobile_phone='" + mobile_phone + '\'' +
			", mobile_phone_is_valid=" + mobile_phone_is_valid +
			", mobile_phone_validation_date=" + mobile_phone_validation_date +
			", partner_id='" + partner_id + '\'' +
			", country='" + country + '\'' +
			", language='" + language + '\'' +
			", second_email='" + second_email + '\'' +
			", second_email_is_valid=" + second_email_is_valid +
			", second_email_validation_date=" + second_email_validation_date +
			", second_mobile_phone='" + second_mobile_phone + '\'' +
			", second_mobile_phone_is_valid=" + second_mobile_phone_is_valid +
			", second_mobile_phone_validation_date=" + second_mobile_phone_validation_date +
			'}';
}
  
  /**
   * Fills only fields that are still null (or 0 for yob) from ref, so values already set here win;
   * a contact taken from ref brings its is_valid flag along, and a true is_developer in ref wins.
   * Dates, account_type, roles and old_password are never copied. ref must not be null.
   */
  public void merge(Account ref) {
	  if (this.id == null) this.id = ref.id;
	  if (this.first_name == null) this.first_name = ref.first_name;
	  if (this.last_name == null) this.last_name = ref.last_name;
	  if (this.login == null) this.login = ref.login;
	  if (this.password == null) this.password = ref.password;
	  if (this.password_phone == null) this.password_phone = ref.password_phone;
	  if (this.salt == null) this.salt = ref.salt;
	  if (this.salt_phone == null) this.salt_phone = ref.salt_phone;
	  // Example: this.email null and ref.email "a@x" with flag true gives "a@x" and true here; if
	  // this.email is set, its own flag is kept.
	  if (this.email == null) { this.email = ref.email; this.email_is_valid = ref.email_is_valid; }
	  // Runs after the line above, so it only fills a null flag. With this.email "a@x", flag null
	  // and ref flag true, the flag becomes true even though the email stayed.
	  if (this.email_is_valid == null) this.email_is_valid = ref.email_is_valid;
	  if (this.mobile_phone == null) { this.mobile_phone = ref.mobile_phone; this.mobile_phone_is_valid = ref.mobile_phone_is_valid; }
	  if (this.mobile_phone_is_valid == null) this.mobile_phone_is_valid = ref.mobile_phone_is_valid;
	  if (this.second_email == null) { this.second_email = ref.second_email; this.second_email_is_valid = ref.second_email_is_valid; }
	  if (this.second_email_is_valid == null) this.second_email_is_valid = ref.second_email_is_valid;
	  if (this.second_mobile_phone == null) { this.second_mobile_phone = ref.second_mobile_phone; this.second_mobile_phone_is_valid = ref.second_mobile_phone_is_valid; }
	  if (this.second_mobile_phone_is_valid == null) this.second_mobile_phone_is_valid = ref.second_mobile_phone_is_valid;
	  // Works because 0 is the unset marker for yob.
	  if (this.yob == 0) this.yob = ref.yob;
	  // this false, ref true gives true; this true, ref false stays true; this null takes ref's
	  // value, even if that is null.
	  if (this.is_developer == null || Boolean.TRUE.equals(ref.is_developer)) this.is_developer = ref.is_developer;
	  if (this.partner_id == null) this.partner_id = ref.partner_id;
	  if (this.country == null) this.country = ref.country;
	  if (this.language == null) this.language = ref.language;

	  // Assigns ref's object, so both accounts then share the same pending instance.
	  if (this.pending == null) this.pending = ref.pending;
	  else {
		  // Email
		  if (this.pending.email == null && ref.pending != null && ref.pending.email != null) {
			  this.pending.email = ref.pending.email;
			  this.pending.email_update_date = ref.pending.email_update_date;
			  this.pending.password = ref.pending.password;
			  this.pending.salt = ref.pending.salt;
			  this.pending.password_date = ref.pending.password_date;
		  }
		  // Mobile phone
		  if (this.pending.mobile_phone == null && ref.pending != null && ref.pending.mobile_phone != null) {
			  this.pending.mobile_phone = ref.pending.mobile_phone;
			  this.pending.mobile_phone_update_date = ref.pending.mobile_phone_update_date;
			  this.pending.password_phone = ref.pending.password_phone;
			  this.pending.salt_phone = ref.pending.salt_phone;
			  this.pending.password_phone_date = ref.pending.password_phone_date;
		  }
		  // SecondMail
		  if (this.pending.second_email == null && ref.pending != null && ref.pending.second_email != null) {
			  this.pending.second_email = ref.pending.second_email;
			  this.pending.second_email_update_date = ref.pending.second_email_update_date;
		  }
		  // Second Mobile
		  if (this.pending.second_mobile_phone == null && ref.pending != null && ref.pending.second_mobile_phone != null) {
			  this.pending.second_mobile_phone = ref.pending.second_mobile_phone;
			  this.pending.second_mobile_phone_update_date = ref.pending.second_mobile_phone_update_date;
		  }
	  }
  }

  /**
   * A contact moves when it is non-empty and its flag is false or null. It goes into the new
   * pending object with its update date and is nulled here along with its dates.
   */
  public void convertTo0_127Format() {
	boolean changed = false;
    // A fresh object, so fields for contacts that do not move stay null in it.
    AccountPendingInfo pending = new AccountPendingInfo();
	// Email
    if (this.email != null && this.email.length() > 0 && !Boolean.TRUE.equals(this.email_is_valid)) {
      pending.email = this.email;
      pending.email_update_date = this.email_update_date;
      pending.password = this.password;
      pending.password_date = this.password_date;
      pending.salt = this.salt;
      this.email = null;
      this.password = null;
      this.salt = null;
      this.email_update_date = null;
      this.email_validation_date = null;
      this.password_date = null;
      changed = true;
    }
    // Set whether or not the email moved, so a validated email stays on the account with its flag
    // now false.
    this.email_is_valid = false;
    // Mobile Phone
    if (this.mobile_phone != null && this.mobile_phone.length() > 0 && !Boolean.TRUE.equals(this.mobile_phone_is_valid)) {
      pending.mobile_phone = this.mobile_phone;
      pending.mobile_phone_update_date = this.mobile_phone_update_date;
      pending.password_phone = this.password_phone;
      pending.password_phone_date = this.password_phone_date;
      pending.salt_phone = this.salt_phone;
      this.mobile_phone = null;
      this.password_phone = null;
      this.salt_phone = null;
      this.mobile_phone_update_date = null;
      this.mobile_phone_validation_date = null;
      this.password_phone_date = null; 
      changed = true;
    }
    // The same reset applies to the mobile flag after its move check.
    this.mobile_phone_is_valid = false;
    // SecondMail
    if (this.second_email != null && this.second_email.length() > 0 && !Boolean.TRUE.equals(this.second_email_is_valid)) {
      pending.second_email = this.second_email;
      pending.second_email_update_date = this.second_email_update_date;
      this.second_email = null;
      this.second_email_update_date = null;
      this.second_email_validation_date = null;
      changed = true;
    }
    this.second_email_is_valid = false;
    // Second Mobile
    if (this.second_mobile_phone != null && this.second_mobile_phone.length() > 0 && !Boolean.TRUE.equals(this.second_mobile_phone_is_valid)) {
      pending.second_mobile_phone = this.second_mobile_phone;
      pending.second_mobile_phone_update_date = this.second_mobile_phone_update_date;
      this.second_mobile_phone = null;
      this.second_mobile_phone_update_date = null;
      this.second_mobile_phone_validation_date = null;
      changed = true;
    }
    this.second_mobile_phone_is_valid = false;
    // Only when something moved does the new object replace this.pending, dropping any earlier
    // pending data. Otherwise the existing pending object is kept.
    if (changed) this.pending = pending;
  }
}
