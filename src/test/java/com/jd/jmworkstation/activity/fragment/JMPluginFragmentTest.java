package com.jd.jmworkstation.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jm.cbench.floor.view.SignedInAccount;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.JMWorkActivity;
import com.jd.jmworkstation.activity.PluginManagerActivity;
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

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The older workbench's plugin card, hosted in its workbench screen: it asks the plugin centre
 * (answer 6002) and shows the account's plugins; removing one keeps it hidden; its settings link
 * opens the plugin settings.
 */
@RunWith(RobolectricTestRunner.class)
public class JMPluginFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private ActivityController<JMWorkActivity> controller;

    @Test
    public void pluginCardShowsTheAnsweredPluginsAndKeepsARemoval() throws Exception {
        signIn("shop_pf");
        gateway();
        controller = Robolectric.buildActivity(JMWorkActivity.class).setup();
        JMWorkActivity work = controller.get();
        JMPluginFragment card = JMPluginFragment.newInstance();
        work.getSupportFragmentManager().beginTransaction().add(R.id.work_content, card).commitNow();
        RecyclerView recycler = card.getView().findViewById(R.id.recycler);
        PluginAdapter adapter = (PluginAdapter) recycler.getAdapter();
        for (int i = 0; i < 200 && adapter.getData().size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, adapter.getData().size());
        assertEquals("订单管理", adapter.getData().get(0).getPluginName());

        recycler.measure(1080, 1920);
        recycler.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder first = recycler.findViewHolderForAdapterPosition(0);
        assertEquals("订单管理", ((TextView) first.itemView.findViewById(R.id.plugin_name)).getText().toString());
        first.itemView.findViewById(R.id.plugin_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adapter.getData().size());
        List<PluginInfo> kept = PluginDao.getInstance().getPlugins("shop_pf");
        assertEquals("P_ORDER", kept.get(0).getPluginCode());
        assertTrue(kept.get(0).isNeedHidden());

        card.getView().findViewById(R.id.view_set).performClick();
        Intent opened = shadowOf(work).getNextStartedActivity();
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
        cache.removeUserInfo("shop_pf");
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
