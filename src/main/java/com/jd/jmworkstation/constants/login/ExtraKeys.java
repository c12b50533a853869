package com.jd.jmworkstation.constants.login;

import com.jd.jmworkstation.lock.GestureLockManager;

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
    public static final String VERIFY_IMAGE = "verifyImage";
    public static final String BIND_STATE = "bindState";
    public static final String CLEAR_INPUT = "clearInput";
    /** The lock screen reads the account's gesture password under GestureLockManager's key. */
    public static final String GESTURE_PASSWORD = GestureLockManager.EXTRA_GESTURE_PASSWORD;
    public static final String LOCK_FLAG = "lockFlag";
    public static final int REQUEST_SECURITY_SMS = 101;
    public static final int REQUEST_LOCK = 102;
    public static final int REQUEST_LOCK_SET = 103;

    private ExtraKeys() {
    }
}
