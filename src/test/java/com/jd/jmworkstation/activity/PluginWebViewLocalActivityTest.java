package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.plugin.bridge.JsChromeClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The older app's local plugin page, opened directly (nothing in the app's navigation opens it):
 * it loads its local page with the host bridge, hands a scan's result and a cancelled picture pick
 * to the page, and reloads a page that failed.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginWebViewLocalActivityTest {
    private ActivityController<PluginWebViewLocalActivity> controller;

    @Test
    public void loadsTheLocalPageAndAnswersItsRequests() {
        controller = Robolectric.buildActivity(PluginWebViewLocalActivity.class).setup();
        PluginWebViewLocalActivity page = controller.get();
        WebView web = page.findViewById(R.id.myWebview);
        assertEquals("file:///android_asset/test.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getWebChromeClient() instanceof JsChromeClient);
        assertEquals(page, shadowOf(web).getJavascriptInterface("errorhandler"));

        Intent scan = new Intent().putExtra("javaScriptId", "scan1");
        page.startActivityForResult(scan, 2);
        shadowOf(page).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "6901234567890"));
        assertEquals("javascript:callback(\"scan1\",\"success\",\"6901234567890\")", shadowOf(web).getLastLoadedUrl());

        // a picture pick that was cancelled answers the page with nothing
        Intent pick = new Intent().putExtra("javaScriptId", "img1");
        page.startActivityForResult(pick, 1);
        shadowOf(page).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals("javascript:callback(\"img1\",\"\",\"\")", shadowOf(web).getLastLoadedUrl());

        page.onLoadError("http://127.0.0.1:9/plugin/page");
        assertEquals("file:///android_asset/pageerror.html", shadowOf(web).getLastLoadedUrl());
        page.reload();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1:9/plugin/page", shadowOf(web).getLastLoadedUrl());
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
