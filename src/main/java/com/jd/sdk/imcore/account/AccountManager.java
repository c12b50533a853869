package com.jd.sdk.imcore.account;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The accounts signed in to the chat SDK, by user key (see AccountUtils.assembleUserKey).
 */
public class AccountManager<T extends BaseUser> {

    private final Map<String, T> mAccounts = Collections.synchronizedMap(new LinkedHashMap<>());

    private static String keyOf(String key) {
        return AccountUtils.formattedMyKey(key);
    }

    public void addAccount(T account) {
        mAccounts.put(keyOf(account.getMyKey()), account);
    }

    public T removeAccount(String myKey) {
        return myKey == null ? null : mAccounts.remove(keyOf(myKey));
    }

    public T getAccount(String myKey) {
        return myKey == null ? null : mAccounts.get(keyOf(myKey));
    }

    /** A copy, so callers may iterate while accounts come and go. */
    public Map<String, T> getAccountMap() {
        synchronized (mAccounts) {
            return new LinkedHashMap<>(mAccounts);
        }
    }

    public boolean isUserOnline(String myKey) {
        T account = getAccount(myKey);
        return account != null && BaseUserState.isOnline(account.getRealState());
    }
}
