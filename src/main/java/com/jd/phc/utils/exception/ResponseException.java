/*
 * Checked IOException for response failures that carries an ErrorCode, either given directly or
 * built from STATE_ERROR with an "R"-prefixed number.
 */
package com.jd.phc.utils.exception;

import java.io.IOException;

import error.HasErrorCode;

public class ResponseException extends IOException implements HasErrorCode {
	private static final long serialVersionUID = 1L;
	private ErrorCode mErrorCode;

	public ResponseException(ErrorCode errorCode) {
		super(errorCode.toString());
		mErrorCode = errorCode;
	}

	@Override
	public ErrorCode getErrorCode() {
		return mErrorCode;
	}

	public ResponseException(int errorCode,String desc) {
	    // The message and the stored code share the "R" prefix; e.g. (404, "x") gives the message
	    // "[R404]x" and the code string "R404" with desc "x".
	    super("["+ "R" + errorCode + "]" + desc);
	    mErrorCode = ErrorCode.STATE_ERROR.setErrorCode("R" + errorCode).setDesc(desc);
	}
}
