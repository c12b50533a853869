/*
 * Passes a callback id and data to the JavaScript context, and silently does nothing when the
 * context check fails or no JS context exists.
 */
package com.obdanor.protocol.handler.base;

import com.obdanor.protocol.bridge.BridgeContext;
import com.obdanor.protocol.bridge.NativeCallback;

public class CallJsHandler extends BaseBridgeHandler {

    public CallJsHandler(BridgeContext context){
        super(context);
    }

    public void callJs2(String callbackId, String data, NativeCallback callback) {
        if (ensureContext() && getJsContext() != null) {
            getJsContext().callJs(callbackId, data, callback);
        }
    }
}
