package com.jm.web.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.jd.jm.router.Router;

import com.jm.web.webview.EngineViews;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The full-screen web page, opened by its route: it loads the address and shows the title in its bar. */
@RunWith(RobolectricTestRunner.class)
public class JmFullScreenWebActivityTest {

    @Test
    public void opensTheAddressWithItsTitle() {
        Router.init(RuntimeEnvironment.getApplication(), "", "");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("webopenurl", "https://shop.example/full");
        extras.putString("webtitleName", "Full");
        Router.buildPostcard(from, "/JmWebview/JmFullScreenWebActivity").withExtras(extras).go();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(JmFullScreenWebActivity.class.getName(), intent.getComponent().getClassName());

        JmFullScreenWebActivity page = Robolectric.buildActivity(JmFullScreenWebActivity.class, intent).setup().get();
        assertEquals("https://shop.example/full", shadowOf(EngineViews.of(page.getWebView())).getLastLoadedUrl());
        assertEquals("Full", page.getNavBar().getTitleView().getText().toString());
    }
}
