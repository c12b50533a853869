/*
 * Single-method callback handing one string result to its listener.
 */
package com.weltetia.app.mall.bundle.jdrhsdk.dialog;

public interface CloseCallback {
    void onResult(String params);
}
