package com.jd.jmworkstation.lock;

import settings.store.SettingsStore;

/**
 * Keeps each account's gesture password (absent from the tree, written with the members the
 * security and lock screens call): the digest of the drawn pattern, in the settings store.
 */
public class GestureLockManager {

    /** Request codes of the lock set screen: turning the lock on, changing the pattern. */
    public static final int REQUEST_OPEN_LOCK = 1001;
    public static final int REQUEST_MODIFY_LOCK = 1002;
    /** Extras of the lock screens: the kept password, and what a failed check leads to. */
    public static final String EXTRA_GESTURE_PASSWORD = "gesture_password";
    public static final String EXTRA_CLEAR_PWD = "clear_pwd";
    public static final String EXTRA_LOGOUT = "logout";

    private static final String KEY = "JM_GESTURE_PASSWORD_";
    private static final GestureLockManager INSTANCE = new GestureLockManager();

    public static GestureLockManager getInstance() {
        return INSTANCE;
    }

    /** The account's gesture password, null when it has none. */
    public String getGesturePassword(String account) {
        return SettingsStore.INSTANCE.getString(KEY + account);
    }

    public void saveGesturePassword(String account, String password) {
        SettingsStore.INSTANCE.putString(KEY + account, password);
    }

    public void clearGesturePassword(String account) {
        SettingsStore.INSTANCE.putString(KEY + account, null);
    }
}
