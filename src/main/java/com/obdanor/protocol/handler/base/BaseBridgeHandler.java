/*
 * Base class for bridge handlers. The final methods dispatchActivityResult and invoke2 wrap hooks
 * that subclasses override. Each hook returns false by default, meaning the request was not
 * handled.
 */
package com.obdanor.protocol.handler.base;

import android.content.Intent;

import com.obdanor.protocol.bridge.BridgeCallback;
import com.obdanor.protocol.bridge.BridgeContext;
import com.obdanor.protocol.bridge.BridgeContextHolderImpl;

/**
 * bridge的base类
 */
public class BaseBridgeHandler extends BridgeContextHolderImpl {

    protected BridgeCallback callback;

    public BaseBridgeHandler(BridgeContext context) {
        super(context);
    }

    public final boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        // The hook runs only when ensureContext() reports true; otherwise false is returned and
        // the hook is never called.
        if (ensureContext()) {
            return handleActivityResult(requestCode, resultCode, data);
        }
        return false;
    }

    protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }


    public final boolean invoke2(String action, String requestData, BridgeCallback callback) throws Exception{
        // The callback is stored before onInvoke runs, so subclass code can still reach it after
        // invoke2 returns, for example in handleActivityResult. Each invoke2 call replaces the
        // stored callback.
        this.callback = callback;
       return onInvoke(action, requestData, callback);
    }

    protected boolean onInvoke(String action, String requestData, BridgeCallback callback) throws Exception {
        return false;
    }


}
