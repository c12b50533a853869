package com.jd.jmworkstation.core;

import com.jd.jmworkstation.constants.login.AuthorityManager;
import com.jd.jmworkstation.constants.login.ExtraKeys;
import com.jd.jmworkstation.lock.GestureLockManager;
import com.meltatix.login.LoginModelManager;

/**
 * The older login screen's sign-in keys and steps under another version's names (absent from the
 * tree, written with the members it calls): the extras of the screens it opens (the security SMS
 * screen's and the lock screen's own keys), its result keys, a new picture code (AuthorityManager)
 * and the cancel of a sign-in whose lock check was given up (the login part's logout).
 */
public final class ConnectionManager {
    public static final String LOGIN_TYPE = ExtraKeys.BIND_STATE;
    public static final String ACCOUNT = ExtraKeys.USER_NAME;
    public static final String PHONE_NUMBER = ExtraKeys.PHONE_NUMBER;
    public static final String SESSION_ID = ExtraKeys.SESSION_ID;
    public static final String LOCK_PASSWORD = GestureLockManager.EXTRA_GESTURE_PASSWORD;
    public static final String CHECK_MODE = ExtraKeys.LOCK_FLAG;
    public static final String CLEAR_ACCOUNT = ExtraKeys.CLEAR_INPUT;
    public static final String CAPTCHA_IMAGE = ExtraKeys.VERIFY_IMAGE;
    public static final int REQUEST_LOCK_SET = ExtraKeys.REQUEST_LOCK_SET;
    public static final int REQUEST_LOCK_CHECK = ExtraKeys.REQUEST_LOCK;

    private static final ConnectionManager INSTANCE = new ConnectionManager();

    private ConnectionManager() {
    }

    public static ConnectionManager getInstance() {
        return INSTANCE;
    }

    public void cancelLogin() {
        LoginModelManager.getInstance().logout(0, true, 1, null);
    }

    public void refreshCaptcha() {
        AuthorityManager.getInstance().refreshVerifyCode();
    }
}
