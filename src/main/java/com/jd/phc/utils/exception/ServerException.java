/*
 * Checked IOException for server failures that carries an ErrorCode. One constructor wraps a given
 * code; the other builds one from SERVER_ERROR with an "S"-prefixed number, so (500, "busy") gives
 * the message "[S500]busy".
 */
package com.jd.phc.utils.exception;

import java.io.IOException;

import error.HasErrorCode;

public class ServerException extends IOException implements HasErrorCode
{
    private static final long serialVersionUID = 1L;

    private ErrorCode         mErrorCode;

    public ServerException(ErrorCode errorCode)
    {
        super(errorCode.toString());
        mErrorCode = errorCode;
    }

    @Override
    public ErrorCode getErrorCode()
    {
        return mErrorCode;
    }

    public ServerException(int errorCode, String desc)
    {
        super("[" + "S" + errorCode + "]" + desc);
        mErrorCode = ErrorCode.SERVER_ERROR.setErrorCode("S" + errorCode).setDesc(desc);
    }

}
