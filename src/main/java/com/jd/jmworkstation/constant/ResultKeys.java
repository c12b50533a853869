package com.jd.jmworkstation.constant;

/**
 * The extras of an answer the app's service hands to the older screens (absent from the tree,
 * written with the names the screens read): the result code ("0" done) and the server's message.
 */
public final class ResultKeys {
    public static final String RESULT_CODE = "result_code";
    public static final String RESULT_MSG = "result_msg";

    private ResultKeys() {
    }
}
