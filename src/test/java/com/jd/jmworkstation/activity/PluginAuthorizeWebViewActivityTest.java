package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.common.AppConstants;
import com.jd.jmworkstation.data.entity.PluginCategory;
import com.jd.jmworkstation.data.entity.PluginItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The plugin authorisation page, opened directly with a plugin, its category and the authorisation
 * page: confirming asks the app to authorise the plugin; a refusal keeps the page, the app's
 * success message closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginAuthorizeWebViewActivityTest {

    @Test
    public void confirmingAsksForTheAuthorisationAndSuccessClosesThePage() {
        Application app = RuntimeEnvironment.getApplication();
        PluginItem item = new PluginItem();
        item.setName("订单管理");
        PluginCategory category = new PluginCategory();
        category.setName("交易管理");
        Intent intent = new Intent(app, PluginAuthorizeWebViewActivity.class)
                .putExtra(AppConstants.KEY_PLUGIN_ITEM, item)
                .putExtra(AppConstants.KEY_PLUGIN_CATEGORY, category)
                .putExtra("authorize_page", "<a href=\"http://www.shop.example/\">授权</a>");
        ActivityController<PluginAuthorizeWebViewActivity> controller =
                Robolectric.buildActivity(PluginAuthorizeWebViewActivity.class, intent).setup();
        PluginAuthorizeWebViewActivity page = controller.get();
        assertEquals("交易管理", ((TextView) page.findViewById(R.id.toptext)).getText().toString());
        assertEquals("您即将授权：订单管理", ((TextView) page.findViewById(R.id.authorizeTitle)).getText().toString());

        WebView web = page.findViewById(R.id.myWebview);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.shop.example/"));
        Intent sent = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(AppConstants.ACTION_AUTHORIZE_PLUGIN, sent.getAction());
        assertEquals("订单管理", ((PluginItem) sent.getSerializableExtra(AppConstants.KEY_PLUGIN_ITEM)).getName());

        App.getInstance().postEvent(29, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        App.getInstance().postEvent(28, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());

        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
