/*
 * Checked exception signalling that the network is unavailable; the constructors pass message and
 * cause on to Exception, and the cause-only form leaves the message null instead of copying the
 * cause's text.
 */
package com.jd.jmworkstation.net;

/**
 * 描述：网络不可用异常
 */
public class NetNotAvailableException extends Exception {

	private static final long serialVersionUID = 1L;

	public NetNotAvailableException() {
	}

	public NetNotAvailableException(String detailMessage) {
		super(detailMessage);
	}

	public NetNotAvailableException(Throwable cause) {
		super(null, cause);
	}

	public NetNotAvailableException(String detailMessage, Throwable cause) {
		super(detailMessage, cause);
	}

}
