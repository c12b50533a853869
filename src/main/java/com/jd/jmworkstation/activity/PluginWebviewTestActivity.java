/*
 * Test screen that loads the bundled index.html asset into a PluginNewWebView, exposes a
 * PluginJsBridge to it as "androidjs", and runs the bridge's runTest when the test button is
 * tapped; it registers no messages and ignores native events.
 */
package com.jd.jmworkstation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.plugin.PluginJsBridge;
import com.jd.jmworkstation.plugin.PluginNewWebView;

/**
 * 插件webview
 */
public class PluginWebviewTestActivity extends SystemBasicActivity {

    /**
     * Holds the test_button view, whose clicks reach onClick through this activity.
     */
    private LinearLayout backButton;
    private PluginNewWebView webView;
    private PluginJsBridge jsBridge;

    @Override
    protected final void onNativeEvent(final int requestType, final Bundle data) {

    }

    @Override
    protected final void registerNotifications() {
    }

    @Override
    public void onClick(View v) {
       switch (v.getId()) {
           case R.id.test_button:
               jsBridge.runTest();
               break;
           default:
               break;
       }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_plugin_web_test;
    }

    @Override
    public final void initView() {
        backButton = (LinearLayout) this.findViewById(R.id.test_button);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        webView = (PluginNewWebView) this.findViewById(R.id.webview);
        // Passes no title view and a null last argument, unlike the main plugin screen.
        jsBridge = new PluginJsBridge(this, webView, null, null);
        webView.addJavascriptInterface(jsBridge, "androidjs");
        webView.loadUrl("file:///android_asset/index.html");
    }
}
