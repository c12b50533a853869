package com.meltatix.account.control;

/**
 * Absent in this build, written from its caller (the service market's tab loader): the work an
 * {@link AccountControl} runs each time the account is reset.
 */
public interface AccountCallback {
    void call();
}
