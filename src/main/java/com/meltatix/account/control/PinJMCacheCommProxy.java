package com.meltatix.account.control;

import com.obdanor.login.db.PinUserCache;

/**
 * Keeps the current account that the app's caches read in step with the saved accounts: after a
 * saved account changed (PinUserCache.updateUserLoginState), refresh reads the current one again.
 */
public class PinJMCacheCommProxy {
    private static final PinJMCacheCommProxy INSTANCE = new PinJMCacheCommProxy();

    public static PinJMCacheCommProxy getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        PinUserCache.getInstance().reloadDefaultUser();
    }
}
