package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.jm.cbench.floor.view.SignedInAccount;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemMainTabActivity;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.login.LoginModelManager;
import com.meltatix.utils.JsonUtils2;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The older app's tab hosts, started directly for a signed-in account: each shows its menu labels,
 * a tab shows its page, and the host's own badges follow what it hears.
 */
@RunWith(RobolectricTestRunner.class)
public class OldTabHostsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private ActivityController<?> controller;
    private final List<String> methods = Collections.synchronizedList(new ArrayList<>());

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("jm.api.host");
        if (server != null) {
            server.stop(0);
        }
        SignedInAccount.Companion.signOut();
        PinUserCache cache = PinUserCache.getInstance();
        cache.clearDefaultUser();
        cache.removeUserInfo("shop_tab");
        cache.reloadDefaultUser();
        LoginModelManager.getInstance().setLoginState(0);
    }

    @Test
    public void systemHostShowsItsTabsAndTheMessageBadge() throws Exception {
        signIn();
        gateway();
        ActivityController<SystemMainTabActivity> c = Robolectric.buildActivity(SystemMainTabActivity.class).setup();
        controller = c;
        SystemMainTabActivity host = c.get();
        assertEquals("店铺 消息 插件 服务 我的", text(host, R.id.homeText) + " " + text(host, R.id.msgText) + " "
                + text(host, R.id.pluginText) + " " + text(host, R.id.serviceText) + " " + text(host, R.id.meText));
        // it opens on the plugin tab, highlighted; a tap on the message menu shows the message page
        TabHost tabs = host.getTabHost();
        assertEquals("iPlugin", tabs.getCurrentTabTag());
        assertEquals(PluginActivity.class.getName(), page(tabs));
        int blue = host.getResources().getColor(R.color.theme_blue);
        assertEquals(blue, ((TextView) host.findViewById(R.id.pluginText)).getCurrentTextColor());
        host.findViewById(R.id.msgMenu).performClick();
        assertEquals("iNews", tabs.getCurrentTabTag());
        assertEquals(MessageActivity.class.getName(), page(tabs));
        assertEquals(blue, ((TextView) host.findViewById(R.id.msgText)).getCurrentTextColor());
        assertNotEquals(blue, ((TextView) host.findViewById(R.id.pluginText)).getCurrentTextColor());
        // the host asked for the account's rights on resume; its answer is in before the host closes
        waitUntil(() -> methods.contains("jingdong.jm.authority.info"));
        for (int i = 0; i < 5; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // new system messages show the message badge; none left hides it
        View badge = host.findViewById(R.id.menuMsgCountTV);
        assertEquals(View.GONE, badge.getVisibility());
        app.sendBroadcast(new Intent(SystemMainTabActivity.newSystemMsgAction).putExtra(SystemMainTabActivity.extraNewMsg, 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        app.sendBroadcast(new Intent(SystemMainTabActivity.newSystemMsgAction).putExtra(SystemMainTabActivity.extraNewMsg, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, badge.getVisibility());
    }

    /** The page (activity) that the current tab shows. */
    private static String page(TabHost tabs) {
        ShadowTabHost.ShadowTabSpec spec = Shadow.extract(((ShadowTabHost) Shadow.extract(tabs)).getCurrentTabSpec());
        return spec.getContentAsIntent().getComponent().getClassName();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void signIn() {
        ApplicationHolder.installApplication(app);
        Router.init(app, "", "");
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_tab");
        user.setUserName("shop_tab");
        PinUserCache.getInstance().saveUserInfo(user);
        PinUserCache.getInstance().saveDefaultUser("shop_tab", "", "1", "shop_tab");
        SignedInAccount.Companion.signIn("shop_tab");
    }

    /** The gateway: every call gets an empty success; the gateway calls are recorded. */
    private void gateway() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                in.transferTo(out);
            }
            String form = URLDecoder.decode((ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery() + "&")
                    + out.toString("UTF-8"), "UTF-8");
            if (form.contains("method=")) { // gateway calls only, not the reports an earlier test pointed here
                methods.add(form.replaceAll("(?s).*method=([^&]*).*", "$1"));
            }
            JSONObject result = new JSONObject();
            result.put("code", 1);
            JSONObject answer = new JSONObject();
            answer.put("code", "0");
            answer.put("result", result.toJSONString());
            byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        JsonUtils2.init();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50); // the answers come on worker threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}
