package com.dalteren.model.core;

/**
 * Groups an account with its stats and flags. is_active and deleted start false, and the nested
 * objects start null.
 */
public class AccountRecord {
    public Boolean is_active = false ;
    public Boolean deleted = false ;
	public Account account = null ;
    public AccountStats account_stats = null ;

    /**
     * The nested account and stats print through their own toString, or as "null" when unset.
     */
    public String toString() {
        return "AccountRecord{" +
                "is_active=" + is_active +
                ", deleted=" + deleted +
                ", account=" + account +
                ", account_stats=" + account_stats +
                '}';
    }

}
