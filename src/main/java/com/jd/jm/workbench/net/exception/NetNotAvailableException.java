/*
 * Checked exception offering the four standard constructor forms and no added state.
 */
package com.jd.jm.workbench.net.exception;

/**
 * 无网异常
 */
public class NetNotAvailableException extends Exception {

	private static final long serialVersionUID = 1L;

	public NetNotAvailableException() {
        super();
    }

    public NetNotAvailableException(String message) {
        super(message);
    }

    public NetNotAvailableException(Throwable cause) {
        // Passing an explicit null message keeps getMessage null, unlike Exception(Throwable),
        // which copies cause.toString() into the message.
        super((String)null, cause);
    }

    public NetNotAvailableException(String message, Throwable cause) {
        super(message, cause);
    }
}
