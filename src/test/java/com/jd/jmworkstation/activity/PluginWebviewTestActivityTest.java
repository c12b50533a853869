package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.plugin.PluginJsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The bridge's test page, opened directly: it loads the test page; its test button starts the
 * page's runTest(), and the page's request through the bridge (androidjs) is answered by a call of
 * the page's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginWebviewTestActivityTest {

    @Test
    public void runsThePageTestAndAnswersTheBridgeRequest() {
        ActivityController<PluginWebviewTestActivity> controller =
                Robolectric.buildActivity(PluginWebviewTestActivity.class).setup();
        PluginWebviewTestActivity page = controller.get();
        WebView web = page.findViewById(R.id.webview);
        assertEquals("file:///android_asset/index.html", shadowOf(web).getLastLoadedUrl());

        page.findViewById(R.id.test_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:runTest()", shadowOf(web).getLastLoadedUrl());

        PluginJsBridge bridge = (PluginJsBridge) shadowOf(web).getJavascriptInterface("androidjs");
        bridge.getPluginInfo("getPluginInfo");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:callback(\"getPluginInfo\",\"\",\"\")", shadowOf(web).getLastLoadedUrl());

        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
