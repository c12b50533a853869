/*
 * Checked IOException for connection failures that carries an ErrorCode and uses the code's
 * toString() as the exception message.
 */
package com.jd.phc.utils.exception;

import java.io.IOException;

import error.HasErrorCode;

public class ConnectException extends IOException implements HasErrorCode {
    private static final long serialVersionUID = 1L;
    private ErrorCode mError;

    public ConnectException(ErrorCode errorCode) {
        super(errorCode.toString());
        mError = errorCode;
    }

    @Override
    public ErrorCode getErrorCode() {
        return mError;
    }
}
