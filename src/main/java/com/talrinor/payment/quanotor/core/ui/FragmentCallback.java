package com.talrinor.payment.quanotor.core.ui;

import androidx.annotation.MainThread;

/**
 * Told once the transaction that closed a fragment or dialog has been committed.
 */
public interface FragmentCallback {
    @MainThread
    void afterCommit();
}
