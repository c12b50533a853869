package com.jm.web.helper;

import com.obdanor.protocol.bridge.js.JsContext;

/**
 * Tells the page how an app link it opened went (the result code of UrlSchemeHandler).
 */
public final class OpenAppCallbackHelper {

    public static final String JS_METHOD = "openAppResult";

    private OpenAppCallbackHelper() {
    }

    public static void sendOpenAppResult(JsContext webView, int result) {
        if (webView == null) {
            return;
        }
        webView.callJs(JS_METHOD, "{\"result\":" + result + "}", null);
    }
}
