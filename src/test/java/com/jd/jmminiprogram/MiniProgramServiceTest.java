package com.jd.jmminiprogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.lifecycle.NetworkStateMonitor;
import com.alibaba.fastjson.JSONObject;
import com.jd.jm.router.Router;
import com.jd.jmminiprogram.db.MiniCellStore;
import com.jd.jmminiprogram.video.JMVideoPlayer;
import com.meltatix.application.AppDelegate;
import com.obdanor.ability.jingling.JLingAbility;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.router.service.MiniProgramService;
import com.weltetia.Manto;
import com.weltetia.manto.MantoCore;
import com.weltetia.manto.jsapi.coverview.CoverViewContainer;
import com.weltetia.manto.jsapi.refact.video.JsApiVideoPlayer;
import com.weltetia.manto.config.MantoInitConfig;
import com.weltetia.manto.launching.MantoLaunchProxyUI;
import com.weltetia.manto.sdk.api.IActionBar;
import com.weltetia.manto.ui.MantoUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A mini-program plugin's start: the plugin starter finds the mini-program service by its route and
 * hands it the start JSON (as PluginStarter builds it for the biz command openMiniProgram); the
 * mini program opens in MantoUI at its path, and the plugin's code is kept for the app's menu. A
 * start without an appId opens nothing and says so. A mutual link of the miniProgram module (as the
 * floors and web pages send them) and a vapp: link (as the scanner and messages hand them to the
 * app's link handling) open the mini app the same way. The SDK and the links are set up by the
 * app's module start alone; the video JS API that it registers shows a page's video in the app's
 * player view, tells the page when it plays, and pauses it on the page's call. Sign-out's broadcast
 * ends the running mini programs (the SDK's ":manto" process), and the mini program's more-menu
 * shows the customer service dot while the spirit's status broadcast says a customer waits.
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

    @Test
    public void videoComponentPlaysInTheAppsPlayerView() {
        // on Wi-Fi (on mobile data the player first asks before it loads)
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        final Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        MantoCore core = new MantoCore() {
            @Override
            public Activity getActivity() {
                return page;
            }

            @Override
            public void dispatchEvent(String event, String data, int pageId) {
                events.add(event + " " + data);
            }
        };
        // the video JS API that the module start registered
        JsApiVideoPlayer video = (JsApiVideoPlayer) Manto.p("video", true);
        View view = video.getCustomView(core);
        JMVideoPlayer player = ((CoverViewContainer) view).convertTo(JMVideoPlayer.class);
        assertNotNull(player);

        Bundle insert = new Bundle();
        insert.putInt("hashCode", 7);
        insert.putInt("viewID", 3);
        insert.putBoolean("autoplay", true);
        video.onViewInsert(insert, view, core);
        Bundle update = new Bundle(insert);
        update.putString("filePath", "https://video.example/shop.mp4");
        update.putString("data", "clip1");
        video.onViewUpdate(core, view, update);

        assertTrue(player.isPlaying());
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("onVideoPlay "));
        assertTrue(events.get(0).contains("\"viewId\":3"));

        Bundle pause = new Bundle();
        pause.putString("cm_type", "pause");
        video.handleMethod("operateVideoPlayer", view, core, pause, null);
        ShadowLooper.idleMainLooper();
        assertFalse(player.isPlaying());
    }

    @Test
    public void signOutBroadcastEndsRunningMiniPrograms() {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Arrays.asList(
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 4101, null),
                new ActivityManager.RunningAppProcessInfo(app.getPackageName() + ":manto", 4102, null)));

        // as the account's sign-out sends it
        app.sendBroadcast(new Intent("com.jd.jm.miniprogram:logout"));
        ShadowLooper.idleMainLooper();

        assertTrue(ShadowProcess.wasKilled(4102));
        assertFalse(ShadowProcess.wasKilled(4101));
    }

    @Test
    public void moreMenuShowsCustomerServiceDotWhileSpiritIsOnline() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // the SDK's capsule "more" button calls the host's action bar that the module start registered
        assertTrue(Manto.h(IActionBar.class).onMoreBtnClick(page, "demoMiniApp", "pages/index", null));
        ShadowLooper.idleMainLooper();
        String service = app.getString(com.jd.jmminiprogram.R.string.jm_workbench_customer_service_jon);
        View dot = dotOf(page.getWindow().getDecorView(), service);
        assertNotNull(dot);
        assertEquals(View.GONE, dot.getVisibility());

        // the spirit's status broadcast, as another process sends it
        app.sendBroadcast(new Intent(JLingAbility.ACTION_SHOW_RED_POINT).putExtra(JLingAbility.KEY, "1"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, dotOf(page.getWindow().getDecorView(), service).getVisibility());

        app.sendBroadcast(new Intent(JLingAbility.ACTION_SHOW_RED_POINT).putExtra(JLingAbility.KEY, "0"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, dotOf(page.getWindow().getDecorView(), service).getVisibility());
    }

    private static View dotOf(View view, String title) {
        if (view instanceof TextView && title.equals(((TextView) view).getText().toString())) {
            return ((View) view.getParent()).findViewById(com.obdanor.R.id.dot);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View dot = dotOf(((ViewGroup) view).getChildAt(i), title);
                if (dot != null) {
                    return dot;
                }
            }
        }
        return null;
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
