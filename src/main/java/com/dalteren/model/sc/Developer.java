/*
 * Describes an app's developer as the Cassandra user-defined type developer, nested inside
 * AppVersion, with contact details held in the Supports type. Roles live only in memory and are
 * filled by SetRoles.
 */
package com.dalteren.model.sc;

import com.datastax.driver.mapping.annotations.Transient;
import com.datastax.driver.mapping.annotations.UDT;
import com.dalteren.model.core.Role;

import java.util.ArrayList;
import java.util.List;

@UDT(
        name = "developer"
)
public class Developer {
    public String name = null;
    public String url = null;
    public String email = null;
    public Supports supports = null;
    public String privacy = null;
    public Long date_of_entry = null;

    /**
     * Transient, so the mapper neither reads nor writes it; it starts as an empty list so SetRoles
     * can append at once.
     */
    @Transient
    public List<Role> roles = new ArrayList<>();

    /**
     * Appends a fresh copy of each role whose deleted flag is false, copying only id, name and
     * description; entries already present are kept, so a second call adds to them. A null list
     * throws NullPointerException.
     */
    public void SetRoles(List<Role> roles) {
        for (Role r : roles) {
            if (!r.deleted) {
                Role dev_role = new Role();
                dev_role.id = r.id;
                dev_role.name = r.name;
                dev_role.description = r.description;
                this.roles.add(dev_role);
            }
        }
    }


    @Override
    public String toString() {
        return "Developer{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", email='" + email + '\'' +
                ", supports=" + supports +
                ", privacy='" + privacy + '\'' +
                ", date_of_entry=" + date_of_entry +

                ", roles=" + roles +
                '}';
    }
}
