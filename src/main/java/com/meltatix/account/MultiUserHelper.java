package com.meltatix.account;

/**
 * The account (pin) switching side of the login module: what an asynchronous logout reports to
 * (UserInfo2.logoutAsync).
 */
public final class MultiUserHelper {
    private MultiUserHelper() {
    }

    /** Told once a logout has ended: whether the account was logged out, and the reason if not. */
    public interface MultiUserLifecycleCallback {
        void onLogoutResult(boolean logout, String reason);
    }
}
