package com.obdanor.process.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jm.cbench.activity.AppCenterActivity;
import com.jd.jmworkstation.jmview.navigationbar.NavigationBar;
import com.jm.web.ui.JmSimpleWebActivity;
import com.jm.web.webview.EngineViews;
import com.jm.web.webview.JmWebView;
import com.meltatix.db.MmkvStore;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.bean.ApiConfig;
import com.obdanor.R;
import com.obdanor.app.JmAppProxy;
import com.obdanor.entity.JmPlugin;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.process.IpcCallback;
import com.obdanor.process.IpcInterface;
import com.obdanor.process.service.IpcMainService;
import com.obdanor.protocol.bridge.JmJsBridge;
import com.obdanor.protocol.handler.MobileUrlHandler;
import com.obdanor.protocol.handler.PluginMenuHandler;
import com.obdanor.protocol.handler.PluginPageHandler;
import com.obdanor.protocol.handler.base.BridgeHost;
import com.obdanor.protocol.handler.base.WebEventListener;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A plugin's web page asks the main process through its page bridge (PluginPageHandler -> IPC ->
 * ProcessActionHandler and the other main-process handlers): "openPage" opens the page in the
 * plugin's web screen, carrying the plugin; "selectLanguage" stores the user's language; the page's
 * "more" panel shows the account's recent plugins ("getRecentPlugins", from the gateway) and its
 * "more" entry opens the plugin centre ("openPluginSetting"); another process writes and reads the
 * main process's preferences through IpcMainService ("putSpValue"/"getSpValue").
 */
@RunWith(RobolectricTestRunner.class)
public class ProcessActionHandlerTest {

    private Activity activity;
    private JmJsBridge bridge;
    private HttpServer server;

    @Test
    public void pluginPageOpensAnotherPageOfItsPlugin() {
        open();
        call("openPage", "{\"url\":\"https://shop.example/orders\",\"serviceCode\":\"svc-orders\"}");

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the plugin's web screen opens", next);
        assertEquals(JmSimpleWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://shop.example/orders", next.getStringExtra("webopenurl"));
        assertEquals("svc-orders", ((JmPlugin) next.getSerializableExtra("plugin_info")).getServiceCode());
    }

    @Test
    public void pageOpensAMobileUrlInANewPage() throws Exception {
        open();
        JmWebView web = (JmWebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        web.registerHandler(new MobileUrlHandler(web));
        call("openMobileUrl", "{\"url\":\"https://shop.example/mobile-orders\"}");

        Intent next = null;
        for (int i = 0; next == null && i < 100; i++) {
            Thread.sleep(50); // the sign-in server is asked on a thread of its own
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the page opens", next);
        assertEquals(JmSimpleWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://shop.example/mobile-orders", next.getStringExtra("webopenurl"));
    }

    @Test
    public void pluginPageChangesTheAppLanguage() {
        open();
        call("selectLanguage", "{\"language\":\"en\"}");

        assertEquals("en", MmkvStore.getMmkv().getString("user_language", ""));
    }

    @Test
    public void panelShowsRecentPluginsAndItsMoreEntryOpensThePluginCentre() {
        gateway("[{\"serviceCode\":\"P_SHIP\",\"serviceName\":\"打单发货\",\"iconUrl\":\"\"},"
                + "{\"serviceCode\":\"P_ORDER\",\"serviceName\":\"订单管理\",\"iconUrl\":\"\"}]");
        PinUserCache cache = PinUserCache.getInstance5();
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_a");
        user.setUserName("shop_a");
        user.setBelongType("1");
        user.setRouting(2);
        cache.saveUserInfo(user);
        cache.saveDefaultUser("shop_a", "", "1", "shop_a");
        open();
        call("showSharePanel", "{}");

        RecyclerView recent = activity.getWindow().getDecorView().findViewById(R.id.recent_plugin_list);
        for (long end = SystemClock.uptimeMillis() + 5000; recent.getAdapter() == null && SystemClock.uptimeMillis() < end; ) {
            Thread.yield();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the recent row is filled", recent.getAdapter());
        recent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
        recent.layout(0, 0, 1080, recent.getMeasuredHeight());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < recent.getAdapter().getItemCount(); i++) {
            names.add(((TextView) recent.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.action_title)).getText().toString());
        }
        assertEquals("[打单发货, 订单管理, 更多]", names.toString());

        recent.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the plugin centre opens", next);
        assertEquals(AppCenterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("shop_plugin_app", next.getStringExtra("KEY_FLOOR_CODE"));
    }

    @Test
    public void anotherProcessWritesAndReadsAMainProcessPreference() throws Exception {
        JmAppProxy.mInstance.initStep2();
        IpcInterface main = IpcInterface.IpcStub.asInterface(Robolectric.setupService(IpcMainService.class).onBind(null));
        call(main, "putSpValue", "{\"name\":\"jm_web\",\"key\":\"count\",\"value\":\"3\",\"type\":\"int\"}");

        assertEquals("3", call(main, "getSpValue", "{\"name\":\"jm_web\",\"key\":\"count\",\"value\":\"0\",\"type\":\"INT\"}"));
        assertEquals("0", call(main, "getSpValue", "{\"name\":\"jm_web\",\"key\":\"other\",\"value\":\"0\",\"type\":\"int\"}"));
    }

    @Test
    public void anotherProcessOpensAMutualLinkWithoutTheChatFlag() throws Exception {
        JmAppProxy.mInstance.initStep2();
        IpcInterface main = IpcInterface.IpcStub.asInterface(Robolectric.setupService(IpcMainService.class).onBind(null));
        call(main, "handleMutual", "{\"api\":\"openUrl\",\"param\":\"{\\\"url\\\":\\\"https://shop.example/orders\\\"}\"}");
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the link's page opens", next);
        assertEquals("https://shop.example/orders", next.getStringExtra("webopenurl"));
    }

    @Test
    public void anotherProcessPutsAStringPreferenceWithoutValue() throws Exception {
        JmAppProxy.mInstance.initStep2();
        IpcInterface main = IpcInterface.IpcStub.asInterface(Robolectric.setupService(IpcMainService.class).onBind(null));
        call(main, "putSpValue", "{\"name\":\"jm_web\",\"key\":\"title\",\"value\":\"shop\",\"type\":\"string\"}");
        call(main, "putSpValue", "{\"name\":\"jm_web\",\"key\":\"title\",\"type\":\"string\"}");

        assertEquals("none", call(main, "getSpValue", "{\"name\":\"jm_web\",\"key\":\"title\",\"value\":\"none\",\"type\":\"string\"}"));
    }

    @After
    public void tearDown() {
        // the account cache outlives the test: leave no one signed in for the tests after it
        PinUserCache.getInstance5().clearDefaultUser();
        PinUserCache.getInstance5().removeUserInfo("shop_a");
        PinUserCache.getInstance5().reloadDefaultUser();
        System.clearProperty("jm.api.host");
        if (server != null) {
            server.stop(0);
        }
    }

    /** The gateway: answers the recent plugins call with recent, any other call with no data. */
    private void gateway(String recent) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", exchange -> {
            boolean asked = exchange.getRequestURI().getRawQuery().contains("api=dsm.jm.mobile.plugin.getRecentUseBizNodeList");
            byte[] answer = ("{\"code\":200,\"msg\":\"success\",\"data\":" + (asked ? recent : "null") + "}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ApiManager.updateApiConfig(new ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"));
    }

    /** A call of another process into the main process's service, waited for. */
    private static String call(IpcInterface service, String action, String data) throws Exception {
        String[] answer = new String[1];
        service.invokeMethod(action, data, new IpcCallback.ResultCallback() {
            @Override
            public void onResult(boolean success, String message) {
                answer[0] = success ? message : "failed: " + message;
            }
        });
        return answer[0];
    }

    private void open() {
        JmAppProxy.mInstance.initStep2();
        shadowOf(Looper.getMainLooper()).idle();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        JmWebView web = new JmWebView(activity, true);
        activity.setContentView(web);
        web.registerHandler(new PluginPageHandler(web, new PageHost(), "svc-orders"));
        web.registerHandler(new PluginMenuHandler(web, new PageHost(), "svc-orders"));
        bridge = (JmJsBridge) shadowOf(EngineViews.of(web)).getJavascriptInterface(JmWebView.BRIDGE_NAME);
    }

    private void call(String command, String param) {
        bridge.doCallNative("[{\"command\":\"" + command + "\",\"param\":" + param + ",\"callbackId\":\"1\"}]");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The plugin page's screen as the bridge sees it. */
    private class PageHost implements BridgeHost {
        @Override
        public Activity getActivity() {
            return activity;
        }

        @Override
        public WebEventListener getEventListener() {
            return null;
        }

        @Override
        public boolean needLogin() {
            return false;
        }

        @Override
        public boolean needShare() {
            return false;
        }

        @Override
        public void onClickMore() {
        }

        @Override
        public NavigationBar getNavBar() {
            return null;
        }
    }
}
