/*
 * Carries an operation result as a code, a message and an exception, where code 0 means success
 * and 1 failure; a new object reports success because the int code starts at 0.
 */
package com.jd.sdk.imlogic.repository.bean;

import java.io.Serializable;

@SuppressWarnings("unused")
public class DDTransferObject implements Serializable {
    public final static int FAILED = 1;
    public final static int SUCCEED = 0;
    protected String TAG = getClass().getSimpleName();
    private int _resultCode;
    private String _resultMessage;
    private Exception _resultException;

    public int getResultCode() {
        return _resultCode;
    }

    public Exception getResultException() {
        return _resultException;
    }

    public String getResultMessage() {
        return _resultMessage;
    }

    /**
     * Tests the raw code against 0, so any code other than SUCCEED, not only FAILED, counts as
     * failure.
     */
    public boolean isSucceed() {
        return _resultCode == 0;
    }

    public void setFailed() {
        this.setResultCode(FAILED);
    }

    public void setResultCode(int resultCode) {
        _resultCode = resultCode;
    }

    public void setResultException(Exception resultException) {
        _resultException = resultException;
    }

    public void setResultMessage(String resultMessage) {
        _resultMessage = resultMessage;
    }

    public void setSucceed() {
        this.setResultCode(SUCCEED);
    }
}
