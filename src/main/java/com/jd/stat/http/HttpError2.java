/*
 * Holds an HTTP failure as a numeric code and message, with three predefined negative codes.
 */
package com.jd.stat.http;

public class HttpError2 {

    public static final int ERROR_CODE_1001 = -1001;
    public static final int ERROR_CODE_1002 = -1002;
    public static final int ERROR_CODE_1003 = -1003;

    public int code;
    public String message;

    public HttpError2(int code, String message) {
        this.code = code;
        this.message = message;
    }

}
