package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.jm.cbench.floor.view.SignedInAccount;
import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.constant.PluginKeys;
import com.jd.jmworkstation.constant.ResultKeys;
import com.jd.jmworkstation.pulltorefresh.PullToRefreshGridView;
import com.jd.jmworkstation.pulltorefresh.PullToRefreshListView;
import com.jd.jmworkstation.service.JMService;
import com.jd.jm.router.Router;
import com.meltatix.application.AppActivityManager;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.login.LoginModelManager;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.bean.ApiConfig;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * The older app's plugin list screens, opened directly for a signed-in account: the plugin manager
 * asks the app's service for the plugin list and lists what the gateway answered; the "more plugins"
 * grid asks for it on a pull and shows a failed request's message.
 */
@RunWith(RobolectricTestRunner.class)
public class OldPluginListScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private ActivityController<? extends Activity> controller;
    private ServiceController<JMService> service;
    private int startId;

    @Test
    public void pluginManagerListsTheAnsweredPlugins() throws Exception {
        signIn("shop_p");
        gateway();
        ActivityController<PluginManagerActivity> manager = Robolectric.buildActivity(PluginManagerActivity.class).setup();
        controller = manager;
        PluginManagerActivity page = manager.get();
        assertEquals("我的插件", ((TextView) page.findViewById(R.id.title)).getText().toString());
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.list_plugin)).getRefreshableView();
        serveUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).populateItems();
        assertEquals("打单发货", ((TextView) list.getChildAt(1).findViewById(R.id.plugin_name)).getText().toString());
        assertEquals("交易", ((TextView) list.getChildAt(1).findViewById(R.id.plugin_category)).getText().toString());

        page.findViewById(R.id.back_btn).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void morePluginsAsksOnAPullAndShowsAFailure() throws Exception {
        signIn("shop_q");
        gateway();
        ActivityController<HomeMorePluginActivity> more = Robolectric.buildActivity(HomeMorePluginActivity.class).setup();
        controller = more;
        HomeMorePluginActivity page = more.get();
        // the app's activity tracker is registered once a process (maybe on an earlier test's application):
        // put the page on top as it does, so an activity an earlier test left open is not taken for the top one
        AppActivityManager.getInstance().getActivityStack().remove(page);
        AppActivityManager.getInstance().getActivityStack().push(page);
        assertEquals("更多插件", ((TextView) page.findViewById(R.id.title)).getText().toString());
        while (shadowOf(app).getNextStartedService() != null) {
            // what the screen's start asked before the pull
        }
        page.onPullRefresh((PullToRefreshGridView) page.findViewById(R.id.grid_plugin));
        Intent asked = shadowOf(app).getNextStartedService();
        assertEquals(PluginKeys.ACTION_GET_PLUGIN_LIST, asked.getAction());
        assertEquals(JMService.class.getName(), asked.getComponent().getClassName());
        // the answered list reaches the grid (message 23)
        service = Robolectric.buildService(JMService.class, asked).create();
        service.withIntent(asked).startCommand(0, ++startId);
        GridView grid = ((PullToRefreshGridView) page.findViewById(R.id.grid_plugin)).getRefreshableView();
        serveUntil(() -> grid.getAdapter().getCount() == 2);
        assertEquals(2, grid.getAdapter().getCount());

        Bundle data = new Bundle();
        data.putString(ResultKeys.RESULT_MSG, "插件列表获取失败");
        App.getInstance().postEvent(17, data);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("插件列表获取失败", ShadowToast.getTextOfLatestToast());
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (service != null) {
            service.destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("jm.api.host");
        if (server != null) {
            server.stop(0);
        }
        SignedInAccount.Companion.signOut();
        PinUserCache cache = PinUserCache.getInstance();
        cache.clearDefaultUser();
        cache.removeUserInfo("shop_p");
        cache.removeUserInfo("shop_q");
        cache.reloadDefaultUser();
        LoginModelManager.getInstance().setLoginState(0);
    }

    private void signIn(String pin) {
        ApplicationHolder.installApplication(app);
        Router.init(app, "", "");
        PinUserInfo user = new PinUserInfo();
        user.setPin(pin);
        user.setUserName(pin);
        PinUserCache.getInstance().saveUserInfo(user);
        PinUserCache.getInstance().saveDefaultUser(pin, "", "1", pin);
        SignedInAccount.Companion.signIn(pin);
    }

    /** Hands the screen's requests to JMService, as Android would, until done holds. */
    private void serveUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Intent next;
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                if (!JMService.class.getName().equals(next.getComponent().getClassName())) {
                    continue;
                }
                if (service == null) {
                    service = Robolectric.buildService(JMService.class, next).create();
                }
                service.withIntent(next).startCommand(0, ++startId);
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The gateway: the plugin centre's list holds two plugins. */
    private void gateway() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            String answer = query.contains("getBizNodeInfoList")
                    ? "{\"code\":200,\"msg\":\"success\",\"data\":{\"showRedPoint\":false,\"bizNodeList\":["
                    + "{\"id\":\"P_ORDER\",\"name\":\"订单管理\",\"categoryName\":\"交易\"},"
                    + "{\"id\":\"P_SHIP\",\"name\":\"打单发货\",\"categoryName\":\"交易\"}]}}"
                    : "{\"code\":404,\"msg\":\"unknown\"}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ApiManager.updateApiConfig(new ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"));
    }
}
