/*
 * History query filter with optional from and to bounds, a last flag and an optional count.
 */
package com.dalteren.model.filters;

public class KidHistoryFilter {

    public Long from = null;
    public Long to = null;
    /**
     * The no-arg constructor leaves this false, but the four-argument constructor stores whatever
     * it is given, including null.
     */
    public Boolean last = false;
    public Integer count = null;

	public KidHistoryFilter() {}

	public KidHistoryFilter( Long from, Long to, Boolean last, Integer count ) {
		this.from = from;
		this.to = to;
		this.last = last;
		this.count = count;
	}
}
