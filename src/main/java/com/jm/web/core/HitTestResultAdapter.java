/*
 * Wraps a platform hit-test result so callers can read it without null checks: with no result,
 * getExtra gives "" and getType gives UNKNOWN_TYPE.
 */
package com.jm.web.core;

import android.webkit.WebView;

import com.obdanor.web.helper.JmHitTestResult;

public class HitTestResultAdapter implements JmHitTestResult {

    /**
     * May be null; both getters check it on every call.
     */
    WebView.HitTestResult hitTestResult;

    public HitTestResultAdapter(WebView.HitTestResult hitTestResult) {
        this.hitTestResult = hitTestResult;
    }

    @Override
    public String getExtra() {
        if(null!=hitTestResult){
            return hitTestResult.getExtra();
        }else{
            return "";
        }
    }

    @Override
    public int getType() {
        if(null!=hitTestResult){
            return hitTestResult.getType();
        }else {
            return WebView.HitTestResult.UNKNOWN_TYPE;
        }
    }

}
