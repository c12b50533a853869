/*
 * Bundles a record key, a weakly held CounterActivity and a strongly held CounterProcessor, so
 * code that works for a page can reach both without keeping the page alive.
 */
package com.talrinor.payment.quanotor.base;

import android.app.Activity;

import com.talrinor.payment.quanotor.counter.CounterProcessor;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;

import java.lang.ref.WeakReference;

/**
 * 持有页面和处理器的委托类
 *
 */
public class JPPHostDelegator {

    protected final int recordKey;
    private final WeakReference<CounterActivity> host;
    private final CounterProcessor processor;

    public JPPHostDelegator(int record, CounterActivity activity, CounterProcessor processor) {
        this.recordKey = record;
        this.host = new WeakReference<>(activity);
        this.processor = processor;
    }

    public CounterActivity getHost() {
        return host.get();
    }

    public CounterProcessor getProcessor() {
        return processor;
    }

    /**
     * True only while the page has not been collected and is not finishing; check it before
     * relying on getHost, which returns null once the page is gone.
     */
    public boolean isAvailable() {
        Activity activity = host.get();
        return activity != null && !activity.isFinishing();
    }
}
