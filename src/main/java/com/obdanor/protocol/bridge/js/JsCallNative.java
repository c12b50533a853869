package com.obdanor.protocol.bridge.js;

import com.obdanor.protocol.bridge.Bridge;
import com.obdanor.protocol.bridge.BridgeCallback;
import com.obdanor.protocol.bridge.BridgeMessage;
import com.obdanor.protocol.bridge.ForeignCallNative;

/**
 * Calls from the page: each is answered through a JsCallback under the message's callbackId.
 */
public class JsCallNative extends ForeignCallNative {

    public JsCallNative(Bridge bridge) {
        super(bridge);
    }

    @Override
    public BridgeCallback getBridgeCallback(BridgeMessage bridgeMessage, Bridge bridge) {
        return new JsCallback(bridgeMessage.getCallbackId(), bridge);
    }
}
