// Stand-in for the FIDO (fingerprint pay) SDK (com.branorio.fido.impl.FidoImpl). The SDK's
// authenticator and its server are not in this build, and the host has no fingerprint sensor, so
// every call answers the SDK's "no hardware" status (102) at once; interrupt has no open prompt to
// stop.
package com.branorio.fido.impl;

import android.app.Activity;
import android.os.Bundle;

import com.branorio.fido.FidoCallback;
import com.branorio.fido.IFido;

public class FidoImpl implements IFido {

    public static final int STATUS_NO_HARDWARE = 102;

    @Override
    public void getId(Activity activity, Bundle data, FidoCallback callback) {
        callback.response(STATUS_NO_HARDWARE, null);
    }

    @Override
    public void register(Activity activity, Bundle data, FidoCallback callback) {
        callback.response(STATUS_NO_HARDWARE, null);
    }

    @Override
    public void transport(Activity activity, Bundle data, FidoCallback callback) {
        callback.response(STATUS_NO_HARDWARE, null);
    }

    @Override
    public void unRegister(Activity activity, Bundle data, FidoCallback callback) {
        callback.response(STATUS_NO_HARDWARE, null);
    }

    @Override
    public void interrupt() {
    }
}
