package com.jm.web.helper;

import com.jm.web.webview.JmWebView;
import com.meltatix.base.JMSimpleActivity;
import com.obdanor.protocol.handler.base.BridgeHost;

/**
 * A screen that shows a JmWebView driven by a WebDelegate: the bridge host plus the page's own
 * values. onJsActive is called once the page's script runs, so the host can inject its variables.
 */
public interface WebPageHost extends BridgeHost {

    JMSimpleActivity getMyActivity();

    JmWebView getWebView();

    String getTitleName();

    void onJsActive();

    default String getPageID() {
        return null;
    }

    default String getPageParam() {
        return null;
    }
}
