package com.jd.jmworkstation.manager;

import android.util.Pair;

/**
 * The older app's account state (absent from the tree, written with the member its login screens
 * call): the request id of the sign-in under way, which the security SMS screen keeps, and the
 * chat's offline choice (whether the user chose to stay offline, and the state chosen last).
 */
public final class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    private volatile String requestId;
    private volatile Pair<Boolean, Integer> offlineChoice = new Pair<>(false, 0);

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public void saveRequestId(String requestId) {
        this.requestId = requestId;
    }

    public Pair<Boolean, Integer> getOfflineChoice() {
        return offlineChoice;
    }

    public void setOfflineChoice(boolean offline, int state) {
        offlineChoice = new Pair<>(offline, state);
    }
}
