package com.jd.jmworkstation.manager;

/**
 * The older app's account state (absent from the tree, written with the member its login screens
 * call): the request id of the sign-in under way, which the security SMS screen keeps.
 */
public final class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    private volatile String requestId;

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public void saveRequestId(String requestId) {
        this.requestId = requestId;
    }
}
