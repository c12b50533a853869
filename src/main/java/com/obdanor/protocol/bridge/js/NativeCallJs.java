/*
 * Calls JavaScript from native code and routes the answers back. Each call gets an id from a
 * counter, its callback is stored under that id, and the message goes to the page. When
 * JmJsBridgeImpl later passes in a message carrying that nativeId, handleJsMessage removes the
 * callback and runs it.
 */
package com.obdanor.protocol.bridge.js;

import logging.Logger2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jd.jmworkstation.jmview.utils.ThreadUtils2;
import com.obdanor.protocol.bridge.BridgeMessage;
import com.obdanor.protocol.bridge.JmJsBridge;
import com.obdanor.protocol.bridge.NativeCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * native通过js的交互回调
 */
public class NativeCallJs {

    JmJsBridge jsBridge;

    /**
     * Synchronized because callJsFunction stores callbacks and handleJsMessage removes them, and
     * the two may run on different threads.
     */
    Map<String, NativeCallback> nativeCallbackMap = Collections.synchronizedMap(new HashMap<String, NativeCallback>());

    int counter = 0;

    public NativeCallJs(JmJsBridge jsBridge) {
        this.jsBridge = jsBridge;
    }

    private String generateUniqueCallbackId() {
        // Ids are decimal strings of a rising int: "0" first, then "1", and so on.
        return String.valueOf(counter++);
    }

    public void callJsFunction(String method, String jsonParam, NativeCallback nativeCallback) {
        BridgeMessage bridgeMessage = new BridgeMessage();
        String nativeId = generateUniqueCallbackId();
        bridgeMessage.setNativeId(nativeId);
        bridgeMessage.setName(method);
        try {
            // If jsonParam is not valid JSON, the error is printed and the message is still sent,
            // without info.
            bridgeMessage.setInfo(JSON.parseObject(jsonParam));
        } catch (JSONException e) {
            e.toString();
            e.printStackTrace();
        }
        nativeCallbackMap.put(nativeId, nativeCallback);
        callJsFunction(JSON.toJSONString(bridgeMessage));
    }

    public void destroy() {
        nativeCallbackMap.clear();
        nativeCallbackMap = null;
    }

    private void callJsFunction(final String message) {
        String jsFunc = message;
        // Same escaping as JsCallback: backslashes first, then quotes and line terminators, so the
        // JSON fits inside the double-quoted argument.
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
                if (jsBridge.ensureContext()) {
                    Logger2.logDebug("JmJsBridgeImpl", "NativeCallJs 222 callJsFunction= " + javascript);
                    jsBridge.getJsContext().evaluate(javascript);
                }
            }
        });

    }

    public void handleJsMessage(BridgeMessage e) {
        // Using remove makes each callback run at most once, and unknown or repeated ids are
        // ignored. Non-null response data is passed on as its toString().
        NativeCallback nativeCallback = nativeCallbackMap.remove(e.getNativeId());
        if (nativeCallback != null) {
            Object responseData = e.getResponseData();
            nativeCallback.onCallBack(responseData == null ? null : responseData.toString());
        }
    }

}
