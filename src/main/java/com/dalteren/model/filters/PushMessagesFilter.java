/*
 * Unread is boxed so it can be left unset (null), which is distinct from true and from false.
 */
package com.dalteren.model.filters;

public class PushMessagesFilter {

    public Boolean unread = null;

	public PushMessagesFilter() {}

	public PushMessagesFilter( Boolean unread ) {
		this.unread = unread;
	}
}
