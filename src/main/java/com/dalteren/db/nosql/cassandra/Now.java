/*
 * Yields CQL now(), so the server generates the time UUID.
 */
package com.dalteren.db.nosql.cassandra;

public class Now implements ITimeUUID {

    @Override
    public String To_TimeUUID() {
        return "now()";
    }

}
