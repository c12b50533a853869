/*
 * Adapts the web view's hit-test result to JmHitTestResult, passing the extra string and type
 * through, and returning "" and 0 when the wrapped result is null.
 */
package com.jm.web.core;

import com.tencent.smtt.sdk.WebView;

import com.obdanor.web.helper.JmHitTestResult;

public class HitTestResultWrapper implements JmHitTestResult {
    WebView.HitTestResult hitTestResult;

    public HitTestResultWrapper(WebView.HitTestResult result) {
        hitTestResult = result;
    }

    @Override
    public String getExtra() {
        if (hitTestResult != null) {
            return hitTestResult.getExtra();
        }
        return "";
    }

    @Override
    public int getType() {
        if (hitTestResult != null) {
            return hitTestResult.getType();
        }
        return 0;
    }
}
