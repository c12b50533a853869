package com.jd.jmworkstation.rn.bridge;

/**
 * The page that a module's native calls reach (absent from the tree, written from its caller): the
 * module fragment hands itself to its RNEventBridge.
 */
public interface RNBridgeCallback {
}
