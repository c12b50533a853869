package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.common.AppConstants;
import com.jd.jmworkstation.data.entity.PluginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The plugin introduction page, opened directly with a plugin: it loads the introduction URL of
 * the plugin's code and version; the page's authorise link tells the app the plugin is authorised.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebviewActivityTest {

    @Test
    public void loadsThePluginsPageAndReportsItsAuthorisation() {
        Application app = RuntimeEnvironment.getApplication();
        PluginInfo plugin = new PluginInfo();
        plugin.setPluginCode("P_ORDER");
        plugin.setVersionCode("3");
        Intent intent = new Intent(app, CommonWebviewActivity.class)
                .putExtra("commonTitle", "插件简介")
                .putExtra("commonUrl", "http://127.0.0.1:8796/plugin/intro?code=")
                .putExtra("pluginInfo", plugin);
        ActivityController<CommonWebviewActivity> controller =
                Robolectric.buildActivity(CommonWebviewActivity.class, intent).setup();
        CommonWebviewActivity page = controller.get();
        assertEquals("插件简介", ((TextView) page.findViewById(R.id.toptext)).getText().toString());
        WebView web = page.findViewById(R.id.commonWebview);
        assertEquals("http://127.0.0.1:8796/plugin/intro?code=P_ORDER&versionCode=3",
                shadowOf(web).getLastLoadedUrl());

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://plugin-auth.example/"));
        assertEquals("您已授权成功！", ShadowToast.getTextOfLatestToast());
        Intent sent = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(AppConstants.ACTION_PLUGIN_AUTHORIZED, sent.getAction());
        assertEquals("P_ORDER", ((PluginInfo) sent.getSerializableExtra("pluginInfo")).getPluginCode());

        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
