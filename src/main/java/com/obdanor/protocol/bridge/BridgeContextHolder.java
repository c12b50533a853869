package com.obdanor.protocol.bridge;

import com.obdanor.protocol.bridge.js.JsContext;

/**
 * Holds the context of a bridge; ensureContext tells whether it is still usable.
 */
public interface BridgeContextHolder {

    BridgeContext getBridgeContext();

    /**
     * The context as a page's JS runtime, or null when the context is no page.
     */
    JsContext getJsContext();

    boolean ensureContext();
}
