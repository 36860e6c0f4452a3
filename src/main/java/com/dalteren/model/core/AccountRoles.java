package com.dalteren.model.core;

import java.util.List;

/**
 * 
 * @desc Bean providing information on AccountRole
 */
public class AccountRoles {
    /**
     * Groups the roles granted to one account id.
     */
    public String id = null;
    public List<Role> roles = null;
}
