package com.obdanor.protocol.bridge;

import android.app.Activity;
import android.content.Context;

import com.obdanor.protocol.bridge.js.JsContext;

/**
 * Keeps the bridge context until destory() drops it; handlers and bridges reach the page's
 * context and activity through it.
 */
public class BridgeContextHolderImpl implements BridgeContextHolder {

    private BridgeContext bridgeContext;

    public BridgeContextHolderImpl(BridgeContext bridgeContext) {
        this.bridgeContext = bridgeContext;
    }

    @Override
    public BridgeContext getBridgeContext() {
        return bridgeContext;
    }

    @Override
    public JsContext getJsContext() {
        return bridgeContext instanceof JsContext ? (JsContext) bridgeContext : null;
    }

    /**
     * False once the context is dropped or has no Android context left.
     */
    @Override
    public boolean ensureContext() {
        return bridgeContext != null && bridgeContext.getContext() != null;
    }

    public Context getContext() {
        return bridgeContext == null ? null : bridgeContext.getContext();
    }

    public Activity getActivity() {
        return bridgeContext == null ? null : bridgeContext.getActivity();
    }

    public void destory() {
        bridgeContext = null;
    }
}
