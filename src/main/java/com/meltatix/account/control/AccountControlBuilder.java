package com.meltatix.account.control;

/**
 * Absent in this build, written from its caller (the service market's module): collects the
 * loaders that an {@link AccountControl} runs on each account reset.
 */
public class AccountControlBuilder {
    AccountCallback tabLoader;

    public AccountControlBuilder withTabLoader(AccountCallback tabLoader) {
        this.tabLoader = tabLoader;
        return this;
    }
}
