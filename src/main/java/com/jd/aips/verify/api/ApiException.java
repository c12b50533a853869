package com.jd.aips.verify.api;

/**
 * A request of the identity service that got no usable answer: code is the check's result code.
 */
public class ApiException extends Exception {
    public final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }
}
