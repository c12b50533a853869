package com.jd.jmminiprogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.lifecycle.NetworkStateMonitor;
import com.alibaba.fastjson.JSONObject;
import com.jd.jm.router.Router;
import com.jd.jmminiprogram.db.MiniCellStore;
import com.meltatix.application.AppDelegate;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.router.service.MiniProgramService;
import com.weltetia.manto.config.MantoInitConfig;
import com.weltetia.manto.launching.MantoLaunchProxyUI;
import com.weltetia.manto.ui.MantoUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * A mini-program plugin's start: the plugin starter finds the mini-program service by its route and
 * hands it the start JSON (as PluginStarter builds it for the biz command openMiniProgram); the
 * mini program opens in MantoUI at its path, and the plugin's code is kept for the app's menu. A
 * start without an appId opens nothing and says so. A mutual link of the miniProgram module (as the
 * floors and web pages send them) and a vapp: link (as the scanner and messages hand them to the
 * app's link handling) open the mini app the same way. The SDK and the links are set up by the
 * app's module start alone.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniProgramServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Router.init(app, "", "");
        // the app's module start (JmApplication -> JmAppProxy -> AppDelegate), which creates
        // JmMiniProgramAppLife: it initializes the SDK and registers the miniProgram links
        new AppDelegate().onCreate(app);
    }

    @Test
    public void pluginStartOpensMiniProgramAndEmptyAppIdIsRefused() {
        MiniProgramService service = Router.getServiceByUri(MiniProgramService.class, "/JmMiniProgram/JmMiniProgramService");
        assertNotNull(service);

        JSONObject start = new JSONObject();
        start.put("category", "jump");
        start.put("des", "vapp");
        start.put("appId", "demoMiniApp");
        start.put("path", "pages/shop/index");
        start.put("vapptype", service.getBoolean("MMKV_MINI_DEBUG") ? "2" : "1");
        start.put("pkgurl", "");
        start.put("extras", "");
        start.put("pageAlias", "");
        service.startMiniProgram(start.toJSONString(), "0", "P_MINI");

        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(MantoLaunchProxyUI.class.getName(), launch.getComponent().getClassName());
        MantoLaunchProxyUI proxy = Robolectric.buildActivity(MantoLaunchProxyUI.class, launch).create().get();
        Intent open = shadowOf(proxy).getNextStartedActivity();
        MantoInitConfig config = open.getParcelableExtra("key_manto_init_config");
        assertEquals("pages/shop/index", config.launchPath);
        MantoUI ui = Robolectric.buildActivity(MantoUI.class, open).setup().get();
        assertTrue(showsText(ui.getWindow().getDecorView(), "demoMiniApp"));
        assertEquals("P_MINI", MiniCellStore.getInstance().getStringValue("demoMiniApp"));

        start.put("appId", "");
        service.startMiniProgram(start.toJSONString(), "0", "P_MINI");
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
        TextView text = ShadowToast.getLatestToast().getView().findViewById(com.jd.jmworkstation.jmview.R.id.jm_common_toast_layout_text);
        assertEquals("appId为空", text.getText().toString());
    }

    @Test
    public void mutualLinkOpensMiniAppAtItsPath() {
        MutualRouter.resolve(app, "https://app.example/JMRouter/miniProgram/openMiniApp"
                + "?appId=demoMiniApp&path=pages%2Fgoods%2Flist&serviceCode=P_GOODS", false, true);

        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(MantoLaunchProxyUI.class.getName(), launch.getComponent().getClassName());
        assertEquals("demoMiniApp", launch.getStringExtra(MantoLaunchProxyUI.EXTRA_APP_ID));
        assertEquals("pages/goods/list", launch.getStringExtra(MantoLaunchProxyUI.EXTRA_LAUNCH_PATH));
        assertEquals("P_GOODS", MiniCellStore.getInstance().getStringValue("demoMiniApp"));
    }

    @Test
    public void vappLinkOpensMiniProgram() {
        String start = "{\"param\":\"{\\\"appId\\\":\\\"demoMiniApp\\\",\\\"path\\\":\\\"pages/index\\\"}\"}";
        Uri uri = Uri.parse("jingmai://www.shop.example/vapp?param=" + Uri.encode(Base64.encodeToString(start.getBytes(), Base64.NO_WRAP)));

        assertTrue(NetworkStateMonitor.getInstance().interceptUri(app, uri));

        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(MantoLaunchProxyUI.class.getName(), launch.getComponent().getClassName());
        assertEquals("demoMiniApp", launch.getStringExtra(MantoLaunchProxyUI.EXTRA_APP_ID));
    }

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
