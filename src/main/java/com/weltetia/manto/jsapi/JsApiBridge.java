/*
 * Delivers native results and events to JavaScript running in a web view by building script
 * strings and passing them to evaluateJavascript. Subclasses supply the web view, app metadata,
 * identifier, handler and readiness flag. Pending callbacks are kept in a shared SparseArray keyed
 * by id. invokeCallback looks up an entry, sends the data to that entry's web view and removes it,
 * so each entry is answered once.
 */
package com.weltetia.manto.jsapi;

import android.util.SparseArray;

import com.weltetia.manto.MantoApp;
import com.weltetia.manto.jsengine.IMantoWebViewJS;
import com.weltetia.manto.utils.MantoStringUtils;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public abstract class JsApiBridge {
    private String logTag = JsApiBridge.class.getSimpleName();
    final AtomicInteger callbackCounter = new AtomicInteger(0);
    public final SparseArray<PendingCallback> callbacks = new SparseArray<>();

    public JsApiBridge() {
        // Runs the subclass's getIdentifier during construction, before subclass field
        // initializers have run, so overrides must not rely on them.
        logTag = logTag + "-" + getIdentifier();
    }

    public String getAppId() {
        if (getAppInfo() != null)
            return getAppInfo().appId;
        return null;
    }

    public String getAppName() {
        if (getAppInfo() != null)
            return getAppInfo().appName;
        return null;
    }

    public String getAppType() {
        if (getAppInfo() != null)
            return getAppInfo().appType;
        // Unlike the other getters, which return null, this falls back to "1" when there is no app
        // info.
        return "1";
    }

    public String getAppKey() {
        if (getAppInfo() != null)
            return getAppInfo().appKey;
        return null;
    }

    public abstract IMantoWebViewJS getWebView();

    public abstract MantoApp getAppInfo();

    public abstract String getIdentifier();

    public abstract BridgeHandler getBridgeHandler();

    public abstract boolean isReady();

    public abstract void dispatchToPages(String event, String data, int[] pageIds);

    public void invokeCallback(int id, String data) {
        if (isReady()) {
            // Only the array key is used for lookup; JavaScript receives the entry's own
            // callbackId instead. An entry with a null web view stays in the array.
            if (MantoStringUtils.isEmpty(data)) {
                data = "{}";
            }
            PendingCallback callback = callbacks.get(id);
            if (callback != null && callback.webView != null) {
                int callbackId = callback.callbackId;
                // The data is spliced in unquoted, so it must be a valid JSON or JavaScript
                // literal; the typeof guard skips the call when JDJSBridge is not loaded.
                callback.webView.evaluateJavascript("typeof JDJSBridge !== 'undefined' && JDJSBridge.invokeCallbackHandler(" + callbackId + "," + data + ")", null);
                callbacks.remove(id);
            }
        }
    }

    public void publishEvent(String event, String eventData, int pageViewId) {
        IMantoWebViewJS webView = getWebView();
        if (webView == null) {
            return;
        }
        if (MantoStringUtils.isEmpty(eventData)) {
            eventData = "{}";
        }
        // A page view id of 0 is sent as JavaScript undefined, while 7 is sent as 7.
        String pageId = "undefined";
        if (pageViewId != 0) {
            pageId = String.valueOf(pageViewId);
        }
        JSONObject extras = new JSONObject();
        try {
            extras.put("nativeTime", System.currentTimeMillis());
        } catch (Throwable e) {
        }

        // Only the event name is quoted; eventData and extras go in as literals.
        webView.evaluateJavascript("typeof JDJSBridge !== 'undefined' && JDJSBridge.subscribeHandler(\"" + event + "\", " + eventData + ", " + pageId + ", " + extras.toString() + ")", null);
    }

    static class PendingCallback {
        IMantoWebViewJS webView;
        int callbackId;

        PendingCallback(IMantoWebViewJS webView, int callbackId) {
            this.webView = webView;
            this.callbackId = callbackId;
        }
    }
}
