package com.meltatix.account.control;

/**
 * Absent in this build, written from its caller (the service market's module): runs its loaders
 * again each time the account is reset (a sign-in or a role switch).
 */
public class AccountControl {
    private AccountControlBuilder loader;

    public void setLoader(AccountControlBuilder loader) {
        this.loader = loader;
    }

    public void onReset() {
        if (loader != null && loader.tabLoader != null) {
            loader.tabLoader.call();
        }
    }
}
