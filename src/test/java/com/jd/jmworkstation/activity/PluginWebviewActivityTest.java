package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.entity.PluginItem;
import com.jd.jmworkstation.plugin.PluginJsBridge;
import com.jd.jmworkstation.util.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A web plugin's page, opened directly with the extras of the plugin launcher (pi, no_login,
 * nptoken): it signs the page in with the one-time token and goes on to the plugin; the page's
 * title and an action link's navigation data reach the title bar; the page gets its token through
 * the bridge and the app's notification (message 51).
 */
@RunWith(RobolectricTestRunner.class)
public class PluginWebviewActivityTest {

    @Test
    public void loadsThePluginAndBridgesThePage() {
        PluginItem item = new PluginItem();
        item.setId(7);
        item.setName("订单管理");
        item.setDownload_url("http://localhost:8796/plugin/order");
        item.setPlugin_token("tok-7");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PluginWebviewActivity.class)
                .putExtra("pi", item)
                .putExtra("no_login", true)
                .putExtra("nptoken", "np1");
        ActivityController<PluginWebviewActivity> controller =
                Robolectric.buildActivity(PluginWebviewActivity.class, intent).setup();
        PluginWebviewActivity page = controller.get();
        WebView web = page.findViewById(R.id.webview);
        assertEquals(ApiUrls.TOKEN_LOGIN_URL + "?t=np1&ReturnUrl=http://localhost:8796/plugin/order",
                shadowOf(web).getLastLoadedUrl());

        TextView title = page.findViewById(R.id.title_tv);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "订单");
        assertEquals("订单", title.getText().toString());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "http://www.client.com/action?title=%E8%AE%A2%E5%8D%95%E5%88%97%E8%A1%A8&backbtn_status=show");
        assertEquals("订单列表", title.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.nav_close_button).getVisibility());

        PluginJsBridge bridge = (PluginJsBridge) shadowOf(web).getJavascriptInterface("androidjs");
        bridge.getToken("t1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:callback(\"t1\",\"success\",\"{\\\"token\\\":\\\"tok-7\\\",\\\"uid\\\":\\\"\\\"}\")",
                shadowOf(web).getLastLoadedUrl());

        Bundle data = new Bundle();
        data.putString("data", "new order");
        App.getInstance().postEvent(51, data);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onNotification(\"new order\")", shadowOf(web).getLastLoadedUrl());

        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
