package com.jd.jmworkstation.constants.login;

/**
 * The extras the older login screens open each other with (absent from the tree, written with the
 * names they use). The sign-in screen hands the security SMS screen the session as SESSION_ID, which
 * that screen reads as SESSION_TOKEN: one key.
 */
public final class ExtraKeys {
    public static final String PHONE_NUMBER = "phoneNumber";
    public static final String SESSION_ID = "sessionId";
    public static final String SESSION_TOKEN = SESSION_ID;
    public static final String SERVER_PIN = "serverPin";
    public static final String USER_NAME = "userName";
    public static final String REQUEST_ID = "requestId";
    public static final String LOGIN_TAG = "loginTag";

    private ExtraKeys() {
    }
}
