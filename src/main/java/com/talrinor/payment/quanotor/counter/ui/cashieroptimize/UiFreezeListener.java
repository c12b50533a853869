/*
 * Tracks a frozen flag and calls onFreeze or onUnfreeze only when the flag actually changes.
 */
package com.talrinor.payment.quanotor.counter.ui.cashieroptimize;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class UiFreezeListener  {

    @NonNull
    private final AtomicBoolean isFreeze = new AtomicBoolean(false);

    /**
     * 执行解冻
     */
    public void unfreeze() {
        // compareAndSet turns repeated calls into no-ops, so each hook fires once per change, even
        // across threads.
        if(isFreeze.compareAndSet(true, false)) {
            onUnfreeze();
        }
    }

    /**
     * 执行冻结
     */
    public void freeze() {
        if(isFreeze.compareAndSet(false, true)) {
            onFreeze();
        }
    }

    protected abstract void onUnfreeze();
    protected abstract void onFreeze();
}
