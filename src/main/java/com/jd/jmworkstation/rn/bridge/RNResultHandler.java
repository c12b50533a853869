package com.jd.jmworkstation.rn.bridge;

/**
 * Takes a native page's result back to the module's JS (absent from the tree, written from its
 * caller, the module fragment): the result for the JS callback of the id.
 */
public interface RNResultHandler {
    void invokeCallback(String callbackId, String result);
}
