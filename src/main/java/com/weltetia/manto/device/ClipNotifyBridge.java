/*
 * Relays clip notifications raised by page script into the running app as an onClipNotification
 * event, passing the string through unchanged.
 */
package com.weltetia.manto.device;

import android.webkit.JavascriptInterface;

import com.weltetia.manto.ClipService;
import com.weltetia.manto.JsApiContext;
import com.weltetia.manto.MantoApp;

public class ClipNotifyBridge {
    ClipService service = null;

    public ClipNotifyBridge(ClipService service) {
        this.service = service;
    }

    @JavascriptInterface
    public void invokeClipNotifyHandler(String data) {
        // Each null check returns quietly, so a script call made before the service, app or JS
        // context exists is lost rather than queued.
        if (null == service) {
            return;
        }
        MantoApp mantoApp = service.getMantoApp();
        if (null == mantoApp) {
            return;
        }
        JsApiContext jsApiContext = mantoApp.jsContext;
        if (null == jsApiContext) {
            return;
        }
        jsApiContext.publishEvent("onClipNotification", data, 0);
    }

}
