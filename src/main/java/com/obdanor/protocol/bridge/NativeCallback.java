package com.obdanor.protocol.bridge;

/**
 * Receives the page's answer (its responseData) to a call that native code made into the page.
 */
public interface NativeCallback {

    void onCallBack(String responseData);
}
