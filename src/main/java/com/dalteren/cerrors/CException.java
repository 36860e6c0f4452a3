/*
 * Checked throwable that wraps a CError; getMessage returns that error's cause, and throws
 * NullPointerException if the wrapped error is null.
 */
package com.dalteren.cerrors;

public class CException extends Throwable {

	private static final long serialVersionUID = 6964373066177527517L;

	private CError error;

    public CException(CError error) {
        this.error = error;
    }

    public CError getCError() {
        return error;
    }

    @Override
    public String getMessage() {
        return error.cause;
    }
}
