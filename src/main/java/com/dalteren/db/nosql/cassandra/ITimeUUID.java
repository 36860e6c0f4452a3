package com.dalteren.db.nosql.cassandra;

/**
 * Implementations return CQL text that is placed into statements as is, not as a quoted literal.
 */
public interface ITimeUUID {
    /**
     * @return the CQL expression of the time UUID
     */
    public String To_TimeUUID();
}
