package com.jm.web.helper;

import org.json.JSONObject;

import com.obdanor.web.helper.JmWebView2;

/**
 * Sets global variables of the page's script (window.NAME = "value").
 */
public final class WebJsInjector {

    private WebJsInjector() {
    }

    public static void injectVariable(JmWebView2 webView, String name, String value) {
        if (webView == null || name == null) {
            return;
        }
        webView.evaluateJavascript2("window." + name + "=" + JSONObject.quote(value == null ? "" : value) + ";");
    }
}
