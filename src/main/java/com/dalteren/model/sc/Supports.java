/*
 * Holds support contacts as the Cassandra user-defined type supports, nested inside Developer.
 */
package com.dalteren.model.sc;

import com.datastax.driver.mapping.annotations.UDT;

@UDT(
        name = "supports"
)
public class Supports {
    public String email = null;
    public String telephone = null;
    public String url = null;

    /**
     * Omits the class name and prints telephone before url and email.
     */
    @Override
    public String toString() {
        return "{" +
                " telephone='" + telephone + '\'' +
                ", url='" + url + '\'' +
                ", email='" + email + '\'' +
                '}';
    }
}
