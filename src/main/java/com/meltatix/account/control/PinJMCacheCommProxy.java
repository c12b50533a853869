package com.meltatix.account.control;

import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;

/**
 * The logged-in user as the pin cache last saved it, kept in memory for readers on other threads;
 * the cache calls refresh() after each save.
 */
public final class PinJMCacheCommProxy {

    private static final PinJMCacheCommProxy INSTANCE = new PinJMCacheCommProxy();

    private volatile PinUserInfo currentUser;

    private PinJMCacheCommProxy() {
    }

    public static PinJMCacheCommProxy getInstance() {
        return INSTANCE;
    }

    /** Reads the current user from the pin cache again. */
    public void refresh() {
        currentUser = PinUserCache.getInstance().getCurrentUser(true);
    }

    public PinUserInfo getCurrentUser() {
        return currentUser;
    }
}
