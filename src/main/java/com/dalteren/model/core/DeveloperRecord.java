/*
 * Bundles a developer with its stats and two status flags, both false by default, and prints all
 * four through the nested toString methods.
 */
package com.dalteren.model.core;

public class DeveloperRecord {
    public Boolean is_active = false ;
    public Boolean deleted = false ;
	public Developer developer = null ;
    public DeveloperStats developer_stats = null ;

    public String toString() {
        return "DeveloperRecord{" +
                "is_active=" + is_active +
                ", deleted=" + deleted +
                ", developer=" + developer +
                ", developer_stats=" + developer_stats +
                '}';
    }

}
