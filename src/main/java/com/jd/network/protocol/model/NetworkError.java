/*
 * Checked exception for a failed network call that carries the HTTP status, an error code and the
 * Response2, and falls back to a fixed message when none is given.
 */
package com.jd.network.protocol.model;

public class NetworkError extends Exception {

    public int errorCode;
    public int httpCode;
    public Response2 response;

    public NetworkError(int httpCode, int errorCode, String msg,Response2 response) {
        // A null or zero-length msg is replaced by the default text, so getMessage() never returns
        // null or an empty string.
        super(isEmpty(msg) ? "network unknown error" : msg);
        this.httpCode = httpCode;
        this.errorCode = errorCode;
        this.response = response;
    }

    private static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    @Override
    public String toString() {
        return "NetworkError [errorCode=" + errorCode
                + ", message=" + getMessage() + ", httpCode=" + httpCode
                + "]";
    }
}
