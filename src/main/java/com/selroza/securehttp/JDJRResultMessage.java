package com.selroza.securehttp;

/**
 * An answer of the security SDK's server: its code ("00000" done) and its text.
 */
public class JDJRResultMessage {
    private final String errorCode;
    private final String resultString;

    public JDJRResultMessage(String errorCode, String resultString) {
        this.errorCode = errorCode;
        this.resultString = resultString;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getResultString() {
        return resultString;
    }
}
