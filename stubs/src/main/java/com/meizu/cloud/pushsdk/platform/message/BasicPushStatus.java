/*
 * Stand-in for the Meizu (Flyme) push SDK (not served by any registry): the status objects that
 * the push service hands to MzPushMessageReceiver. A status carries the service's code and
 * message; each kind adds what the app reads of it.
 */
package com.meizu.cloud.pushsdk.platform.message;

import java.io.Serializable;

public class BasicPushStatus implements Serializable {
    /** The code of a successful call. */
    public static final String SUCCESS_CODE = "200";

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", message=" + message + "}";
    }
}
