/*
 * Sends the reply for one JavaScript request. The reply is a JSON object tagged with the request's
 * callbackId, escaped into a JavaScript string literal, and run on the UI thread as a call to
 * window.JmJsBridge.dispatchMessageFromJm.
 */
package com.obdanor.protocol.bridge.js;

import logging.Logger2;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.jmview.utils.ThreadUtils2;
import com.obdanor.protocol.bridge.Bridge;
import com.obdanor.protocol.bridge.BridgeCallback;

/**
 * Js回调对象
 */
public class JsCallback implements BridgeCallback {
    private String callbackId;

    Bridge jsBridge;

    JsCallback(String callbackId, Bridge jsBridge) {
        this.callbackId = callbackId;
        this.jsBridge = jsBridge;
    }

    private void callJsFunction(final String message) {
        // Backslashes must be doubled first. For input a"b the quote step gives a\"b, but doubling
        // backslashes afterwards would make a\\"b, whose quote ends the JS string. U+2028 and
        // U+2029 are escaped because JavaScript treats them as line terminators.
        String jsFunc = message;
        jsFunc = jsFunc.replace("\\", "\\\\");
        jsFunc = jsFunc.replace("\"", "\\\"");
        jsFunc = jsFunc.replace("'", "\\'");
        jsFunc = jsFunc.replace("\n", "\\n");
        jsFunc = jsFunc.replace("\r", "\\r");
        jsFunc = jsFunc.replace("\f", "\\f");
        jsFunc = jsFunc.replace("\u2028", "\\u2028");
        jsFunc = jsFunc.replace("\u2029", "\\u2029");
        final String javascript = "javascript:" + "window.JmJsBridge.dispatchMessageFromJm(\"" + jsFunc + "\");";

        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skipped without any notice when the page context is gone.
                if (jsBridge.ensureContext()) {
                    Logger2.logDebug("JmJsBridgeImpl", "JsCallback 111 callJsFunction= " + javascript);
                    jsBridge.getJsContext().evaluate(javascript);
                }
            }
        });

    }


    /**
     * 执行callback的回调函数
     */
    private void doCallBackJS(String callbackId, String result, Object data) {
        try {
            // Example: callbackOnSuccess("ok") on id "3" sends callbackId "3", result "success"
            // and data "ok". The data key is left out when data is null.
            JSONObject json = new JSONObject();
            json.put("callbackId", callbackId);
            json.put("result", result);
            if (data != null) {
                json.put("data", data);
            }
            Logger2.logInfo("doCallJs", json.toString());
            callJsFunction(json.toString());
        } catch (JSONException e) {

        }
    }

    @Override
    public void callback(String result, Object data) {
        doCallBackJS(this.callbackId, result, data);
    }

    @Override
    public void callbackOnFail(String data) {
        callback("fail", data);
    }

    @Override
    public void callbackOnSuccess(String data) {
        callback("success", data);
    }

    public String getCallbackId() {
        return callbackId;
    }

}
