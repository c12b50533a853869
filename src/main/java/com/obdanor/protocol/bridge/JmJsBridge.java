package com.obdanor.protocol.bridge;

/**
 * The page's bridge: the page calls native code through doCallNative (a JSON array of
 * BridgeMessage), native code calls the page through doCallJs.
 */
public interface JmJsBridge extends Bridge {

    void doCallJs(String method, String jsonParam, NativeCallback nativeCallback);

    void doCallNative(String message);
}
