/*
 * Unchecked exception that carries an ErrorCode and uses that code's toString() as its message.
 */
package com.jd.phc.utils.exception;

import error.HasErrorCode;

public class ClientException extends RuntimeException implements HasErrorCode {
	private static final long serialVersionUID = 1L;
	private ErrorCode mError;

	public ClientException(ErrorCode errorCode) {
		super(errorCode.toString());
		mError = errorCode;
	}

	@Override
	public ErrorCode getErrorCode() {
		return mError;
	}
}
