package com.jd.jmworkstation.util;

/**
 * Addresses the older plugin screens open (absent from the tree, written with the names they use).
 */
public final class ApiUrls {
    /** Signs a plugin page in with a one-time token (t) and goes on to its ReturnUrl. */
    public static final String TOKEN_LOGIN_URL = "https://passport.shop.example/uc/tokenLogin";

    private ApiUrls() {
    }
}
