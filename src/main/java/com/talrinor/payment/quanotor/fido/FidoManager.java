package com.talrinor.payment.quanotor.fido;

import android.app.Activity;

/**
 * The cashier's fingerprint (FIDO) service: one per process, following the page that asks last.
 */
public class FidoManager {

    private static FidoManager sInstance;

    private final IFidoManagerWrapper mWrapper;

    private FidoManager(IFidoManagerWrapper wrapper) {
        this.mWrapper = wrapper;
    }

    /**
     * The service for this page; null without a page.
     */
    public static synchronized FidoManager getInstance(Activity activity) {
        if (activity == null) {
            return null;
        }
        if (sInstance == null) {
            sInstance = new FidoManager(new NewFidoManager(activity));
        } else {
            sInstance.mWrapper.update(activity);
        }
        return sInstance;
    }

    /**
     * Stops a fingerprint prompt that is still open.
     */
    public static void interrupt() {
        NewFidoManager.interrupt();
    }

    public void prepare(PrepareCallback callback) {
        mWrapper.prepare(callback);
    }

    public void getId(int recordKey, IdCallback callback) {
        mWrapper.getId(recordKey, callback);
    }

    public void checkFinger(int recordKey, CheckCallback callback) {
        mWrapper.checkFinger(recordKey, callback);
    }

    public void transport(int recordKey, TransportCallback callback) {
        mWrapper.transport(recordKey, callback);
    }
}
