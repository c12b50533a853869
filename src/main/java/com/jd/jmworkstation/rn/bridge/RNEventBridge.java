package com.jd.jmworkstation.rn.bridge;

import com.facebook.react.ReactPackage;

/**
 * The app's package of native calls for a module's JS (absent from the tree, written from its
 * caller, the module fragment, which adds it to the React instance): the JS's calls reach the page
 * (RNBridgeCallback) and their results go back through the result handler.
 */
public class RNEventBridge implements ReactPackage {
    private final RNResultHandler resultHandler;
    private final RNBridgeCallback page;

    public RNEventBridge(RNResultHandler resultHandler, RNBridgeCallback page) {
        this.resultHandler = resultHandler;
        this.page = page;
    }
}
