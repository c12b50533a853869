package com.obdanor.protocol.bridge;

/**
 * Answers one call from the page: result is "success", "fail" or a message, data the payload.
 */
public interface BridgeCallback {

    void callback(String result, Object data);

    void callbackOnFail(String data);

    void callbackOnSuccess(String data);
}
