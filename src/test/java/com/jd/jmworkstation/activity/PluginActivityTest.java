package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jd.jm.cbench.floor.view.SignedInAccount;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.adapter.PluginAdapter;
import com.jd.jmworkstation.dao.PluginDao;
import com.jd.jmworkstation.data.entity.PluginInfo;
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

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * The older app's plugin tab, opened directly for a signed-in account: a pull asks the plugin centre
 * (answer 6000), the grid shows the answered plugins in the order the account kept, then the settings
 * entry, which opens the plugin settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private ActivityController<PluginActivity> controller;

    @Test
    public void aPullShowsTheAnsweredPluginsInTheKeptOrder() throws Exception {
        signIn("shop_pa");
        gateway();
        PluginInfo kept = new PluginInfo();
        kept.setPluginCode("P_SHIP");
        PluginDao.getInstance().savePlugins("shop_pa", Collections.singletonList(kept));
        controller = Robolectric.buildActivity(PluginActivity.class).setup();
        PluginActivity page = controller.get();
        RecyclerView recycler = page.findViewById(R.id.recycler);
        PluginAdapter adapter = (PluginAdapter) recycler.getAdapter();

        SwipeRefreshLayout refresh = page.findViewById(R.id.swipeRefreshLayout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        for (int i = 0; i < 200 && adapter.getData().size() < 3; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // two plugins, the settings entry and a blank that fills the row of four
        assertEquals(4, adapter.getData().size());
        assertEquals("打单发货", adapter.getData().get(0).getPluginName());
        assertEquals("订单管理", adapter.getData().get(1).getPluginName());
        assertEquals(-1, adapter.getData().get(2).getPluginType());
        assertEquals(-2, adapter.getData().get(3).getPluginType());

        recycler.measure(1080, 1920);
        recycler.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder first = recycler.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount());
        assertEquals("打单发货", ((TextView) first.itemView.findViewById(R.id.plugin_name)).getText().toString());
        recycler.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount() + 2).itemView.performClick();
        Intent opened = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(PluginManagerActivity.class.getName(), opened.getComponent().getClassName());
    }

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
        cache.removeUserInfo("shop_pa");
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

    /** The gateway: the plugin centre's list holds two plugins. */
    private void gateway() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            String answer = query.contains("getBizNodeInfoList")
                    ? "{\"code\":200,\"msg\":\"success\",\"data\":{\"bizNodeList\":["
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
