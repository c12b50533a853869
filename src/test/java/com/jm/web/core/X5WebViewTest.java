package com.jm.web.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.jd.jm.router.Router;
import com.jm.web.ui.JmSimpleWebActivity;
import com.obdanor.router.service.WebViewService;
import com.obdanor.web.helper.WebLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

/**
 * The web screen on the X5 engine: while X5 is enabled (Android 14 and up, the default) the page
 * opens in X5WebView; the debug page's switch turns it off and the next page opens on the system
 * engine.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class X5WebViewTest {

    private ActivityController<JmSimpleWebActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        Router.getServiceByUri(WebViewService.class, "/JmWebview/WebviewService").setX5Enable(true);
    }

    private JmSimpleWebActivity open(String url) {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebLauncher.openWebWithTitle(from, url, "Notice");
        Intent intent = shadowOf(from).getNextStartedActivity();
        controller = Robolectric.buildActivity(JmSimpleWebActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void opensThePageOnX5WhileEnabled() {
        Router.init(RuntimeEnvironment.getApplication(), "", "");
        WebViewService service = Router.getServiceByUri(WebViewService.class, "/JmWebview/WebviewService");
        assertTrue(service.x5IsEnable());

        Object engine = open("https://shop.example/notice").getWebView().getChildAt(0);
        assertTrue(engine instanceof X5WebView);
        assertEquals("https://shop.example/notice", shadowOf((WebView) ((X5WebView) engine).getView()).getLastLoadedUrl());

        service.setX5Enable(false);
        engine = open("https://shop.example/other").getWebView().getChildAt(0);
        assertTrue(engine instanceof SystemWebView);
        assertEquals("https://shop.example/other", shadowOf((WebView) engine).getLastLoadedUrl());
    }
}
