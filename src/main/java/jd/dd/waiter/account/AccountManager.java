/*
 * Process-wide singleton holding a concurrent map of accounts keyed by string; the holder class
 * creates the instance lazily on the first getInstance() call, and class initialization makes that
 * thread-safe.
 */
package jd.dd.waiter.account;

import java.util.concurrent.ConcurrentHashMap;

import jd.dd.waiter.account.model.Account;

public class AccountManager {

    public static final String TAG = "AccountManager";

    private ConcurrentHashMap<String, Account> mAccounts = new ConcurrentHashMap<>();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return SingletonHolder.SINSTANCE;
    }

    private static class SingletonHolder {
        private final static AccountManager SINSTANCE = new AccountManager();
    }

}
