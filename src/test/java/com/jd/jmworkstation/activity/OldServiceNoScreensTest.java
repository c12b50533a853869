package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.constants.BundleKeys;
import com.jd.jmworkstation.constants.MessageKeys;
import com.jd.jmworkstation.data.entity.ProtocolServiceNo;
import com.jd.jmworkstation.plugin.PluginJsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The older app's service-number screens, opened directly with the extras their callers pass:
 * the session of a service number ("sno"), the service number's plugin page ("openUrl") and its
 * message page (webview_url, login_token).
 */
@RunWith(RobolectricTestRunner.class)
public class OldServiceNoScreensTest {

    private static ProtocolServiceNo sno(int id, String name, String lastTitle) {
        ProtocolServiceNo sno = new ProtocolServiceNo();
        sno.id = id;
        sno.name = name;
        sno.desc = "店铺经营提醒";
        sno.lastTitle = lastTitle;
        sno.lastTime = "2026-12-01 09:30";
        sno.checked = true;
        return sno;
    }

    private static ActivityController<ServiceNOSessionActivity> session(ProtocolServiceNo sno) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceNOSessionActivity.class);
        if (sno != null) {
            Bundle b = new Bundle();
            b.putSerializable("sno", sno);
            intent.putExtras(b);
        }
        return Robolectric.buildActivity(ServiceNOSessionActivity.class, intent).setup();
    }

    @Test
    public void sessionShowsTheNumbersLatestMessageOrItsEmptyText() {
        ActivityController<ServiceNOSessionActivity> c = session(sno(3, "京麦服务号", "双十二活动报名开始"));
        ServiceNOSessionActivity page = c.get();
        assertEquals("京麦服务号", ((TextView) page.findViewById(R.id.toptext)).getText().toString());
        ListView list = page.findViewById(R.id.msgList);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("双十二活动报名开始", ((TextView) row.findViewById(R.id.msgTitle)).getText().toString());
        c.pause().stop().destroy();

        c = session(sno(4, "物流服务号", ""));
        assertEquals(0, ((ListView) c.get().findViewById(R.id.msgList)).getAdapter().getCount());
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.emptyTV).getVisibility());
        c.pause().stop().destroy();

        c = session(null);
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pluginPageLoadsTheUrlAndBridgesThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PluginOpenWebviewActivity.class)
                .putExtra("openUrl", "http://localhost:8796/sno/3/page");
        ActivityController<PluginOpenWebviewActivity> c =
                Robolectric.buildActivity(PluginOpenWebviewActivity.class, intent).setup();
        PluginOpenWebviewActivity page = c.get();
        WebView web = page.findViewById(R.id.myWebview);
        assertEquals("http://localhost:8796/sno/3/page", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "服务号活动报名须知与规则说明");
        assertEquals("服务号活动报名须知与...", ((TextView) page.findViewById(R.id.toptext)).getText().toString());

        Bundle data = new Bundle();
        data.putString(BundleKeys.IMAGE_URL, "file:///sdcard/a.jpg");
        App.getInstance().postEvent(88, data);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onImageSaved(\"file:\\/\\/\\/sdcard\\/a.jpg\")", shadowOf(web).getLastLoadedUrl());
        c.pause().stop().destroy();

        c = Robolectric.buildActivity(PluginOpenWebviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PluginOpenWebviewActivity.class)
                        .putExtra("openUrl", "not a url")).setup();
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.errorLayout).getVisibility());
        assertEquals(View.GONE, c.get().findViewById(R.id.myWebview).getVisibility());
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messagePageLoadsWithItsSessionAndAnswersThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PluginNewWebviewActivity.class)
                .putExtra("webview_url", "http://localhost:8796/sno/msg?id=5")
                .putExtra("login_token", "lt1")
                .putExtra("imageTextId", "5")
                .putExtra("title", "活动通知");
        ActivityController<PluginNewWebviewActivity> c =
                Robolectric.buildActivity(PluginNewWebviewActivity.class, intent).setup();
        PluginNewWebviewActivity page = c.get();
        WebView web = page.findViewById(R.id.myWebview);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://localhost:8796/sno/msg?id=5&sessionId="));
        assertEquals("消息详情", ((TextView) page.findViewById(R.id.toptext)).getText().toString());

        PluginJsBridge bridge = (PluginJsBridge) shadowOf(web).getJavascriptInterface("androidjs");
        bridge.getToken("t1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:callback(\"t1\",\"success\",\"{\\\"token\\\":\\\"lt1\\\",\\\"uid\\\":\\\"\\\"}\")",
                shadowOf(web).getLastLoadedUrl());

        Bundle answer = new Bundle();
        answer.putString(MessageKeys.RESPONSE_DATA, "ok");
        answer.putString(MessageKeys.JAVASCRIPT_ID, "j1");
        App.getInstance().postEvent(40, answer);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:callback(\"j1\",\"success\",\"ok\")", shadowOf(web).getLastLoadedUrl());
        Bundle empty = new Bundle();
        empty.putString(MessageKeys.JAVASCRIPT_ID, "j2");
        App.getInstance().postEvent(89, empty);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:callback(\"j1\",\"success\",\"ok\")", shadowOf(web).getLastLoadedUrl());

        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", "http://localhost:8796/sno/msg?id=6");
        assertEquals("file:///android_asset/pageerror.html", shadowOf(web).getLastLoadedUrl());
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
