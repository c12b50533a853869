package com.jd.aips.verify;

/**
 * A check in progress as its engine holds it: the result kept until the check's screens report
 * it (-1 while there is none).
 */
public abstract class VerifySession {
    private volatile int resultCode = -1;
    private volatile String resultMessage = "";

    public void setResult(int resultCode, String resultMessage) {
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void resetAllCaches() {
    }

    public void destroy() {
    }
}
