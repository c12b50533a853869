package com.meltatix.account.control;

/**
 * Absent in this build, written from its caller (the workbench's QR-login notice): a callback run
 * once the signed-in account is ready; {@link AccountObservers} runs it.
 */
public class AccountObserver {
    private Runnable onReady;

    public AccountObserver setOnReady(Runnable onReady) {
        this.onReady = onReady;
        return this;
    }

    void ready() {
        if (onReady != null) {
            onReady.run();
        }
    }
}
