/*
 * Stand-in for the maker's login base (com.weltetia.common.login, not in the tree and not
 * served): the signed-in account's pin, as this app keeps it (PinUserCache).
 */
package com.weltetia.common.login;

import com.obdanor.login.db.PinUserCache;

public final class LoginUserBase {

    private LoginUserBase() {
    }

    public static String getUserPin() {
        String pin = PinUserCache.getInstance().getCurrentUserPin();
        return pin == null ? "" : pin;
    }
}
