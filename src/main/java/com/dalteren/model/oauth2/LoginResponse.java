/*
 * Holds a login's result: account and device records, service, partner, role list and scope, each
 * null until set.
 */
package com.dalteren.model.oauth2;

import com.dalteren.model.core.AccountRecord;
import com.dalteren.model.core.DeviceRecord;
import com.dalteren.model.core.Partner;
import com.dalteren.model.core.Role;
import com.dalteren.model.core.Service;

import java.util.List;

public class LoginResponse {

  public AccountRecord account_record = null;
  public DeviceRecord device_record = null;
  public Service service = null;
  public Partner partner = null;

  public List<Role> roles = null;

  public String scope = null;

}
