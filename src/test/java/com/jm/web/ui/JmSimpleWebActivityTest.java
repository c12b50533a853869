package com.jm.web.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.jd.jm.router.Router;
import com.jm.web.core.X5WebView;
import com.jm.web.webview.EngineViews;
import com.jm.web.webview.JmWebView;
import com.obdanor.web.helper.WebLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The web page screen as the app opens it (WebLauncher.openWebWithTitle, through the router):
 * it loads the address in its web view and shows the title in its bar.
 */
@RunWith(RobolectricTestRunner.class)
public class JmSimpleWebActivityTest {

    @Test
    public void opensTheAddressWithItsTitle() {
        Router.init(RuntimeEnvironment.getApplication(), "", "");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebLauncher.openWebWithTitle(from, "https://shop.example/notice", "Notice");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(JmSimpleWebActivity.class.getName(), intent.getComponent().getClassName());

        JmSimpleWebActivity page = Robolectric.buildActivity(JmSimpleWebActivity.class, intent).setup().get();
        JmWebView web = page.getWebView();
        assertNotNull(web);
        assertEquals("https://shop.example/notice", shadowOf(EngineViews.of(web)).getLastLoadedUrl());
        TextView title = page.getNavBar().getTitleView();
        assertEquals("Notice", title.getText().toString());
    }

    @Test
    public void logsInFirstOnlyOnTheLoginPagesOfItsWhiteList() {
        Router.init(RuntimeEnvironment.getApplication(), "", "");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebLauncher.openWebWithTitle(from, "https://shop.example/notice", "Notice");
        Intent intent = shadowOf(from).getNextStartedActivity();
        intent.putExtra("web_param_pin", "shop_a");
        JmSimpleWebActivity page = Robolectric.buildActivity(JmSimpleWebActivity.class, intent).setup().get();

        assertFalse("a page that names a login page in its query loads as it is",
                overrides(page, "https://other.example/page?from=https://account.store.example/login/index"));
        assertTrue("a login page of the white list is logged in first",
                overrides(page, "https://account.store.example/login/index?ReturnUrl=https%3A%2F%2Fshop.example"));
    }

    /** Whether the screen takes the navigation to url instead of letting its engine load it. */
    private static boolean overrides(JmSimpleWebActivity page, String url) {
        Object engine = page.getWebView().getChildAt(0);
        if (engine instanceof X5WebView) {
            X5WebView x5 = (X5WebView) engine;
            return x5.getWebViewClient().shouldOverrideUrlLoading(x5, url);
        }
        WebView system = (WebView) engine;
        return shadowOf(system).getWebViewClient().shouldOverrideUrlLoading(system, url);
    }
}
