package com.talrinor.payment.quanotor.fido;

import android.app.Activity;

/**
 * One implementation of the fingerprint (FIDO) service behind FidoManager.
 */
interface IFidoManagerWrapper {

    void update(Activity activity);

    String getId();

    boolean isFidoInit();

    boolean isFingerCanUse();

    void checkFinger(int index, CheckCallback callback);

    void prepare(PrepareCallback callback);

    void getId(int index, IdCallback callback);

    void register(int index, RegisterCallback callback);

    void transport(int index, TransportCallback callback);

    void unRegister(int index, UnRegisterCallback callback);
}
