package com.meltatix.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jm.web.webview.EngineViews;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The login web page as the pre-login screens start it: the close-page address closes it; a
 * login callback without a safe_token is left to the web view.
 */
@RunWith(RobolectricTestRunner.class)
public class JmLoginWebActivityTest {

    @Test
    public void closePageAddressFinishesThePage() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JmLoginWebActivity.Companion.start(from, "https://login.example/findpwd", "Forgot password", "forgetPwd", false, false);
        Intent intent = shadowOf(from).getNextStartedActivity();
        JmLoginWebActivity page = Robolectric.buildActivity(JmLoginWebActivity.class, intent).setup().get();
        WebView engine = EngineViews.of(page.getWebView());
        WebViewClient client = shadowOf(engine).getWebViewClient();

        client.shouldOverrideUrlLoading(engine, "https://login.example/cb?typelogin_in=fenlevo");
        assertFalse(page.isFinishing());
        assertEquals("https://login.example/cb?typelogin_in=fenlevo", shadowOf(engine).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(engine, "https://jmappclosepage.jd.com/"));
        assertTrue(page.isFinishing());
    }
}
