/*
 * Range filter whose bounds are both optional. The Longs are boxed so that an unset bound (null)
 * can be told apart from zero.
 */
package com.dalteren.model.filters;

public class FromToFilter {

    public Long from = null;
    public Long to = null;

    public FromToFilter() {}

    public FromToFilter( Long from, Long to ) {
        this.from = from;
        this.to = to;
    }
}
