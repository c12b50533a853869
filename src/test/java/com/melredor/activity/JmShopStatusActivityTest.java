package com.melredor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jm.cbench.floor.view.SignedInAccount;
import com.jd.jm.router.Router;
import com.melredor.R;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.bean.ApiConfig;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The shop status screen as the shop management head floor opens it (route /melredor/JmShopStatusActivity):
 * a paused shop shows its status, the reasons with their influence, and the conditions to reopen; a shop
 * that is open again closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class JmShopStatusActivityTest {
    private HttpServer server;
    private ActivityController<JmShopStatusActivity> controller;
    private volatile int shopStatus = 4;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.clearProperty("jm.api.host");
        SignedInAccount.Companion.signOut();
        if (server != null) {
            server.stop(0);
        }
    }

    private JmShopStatusActivity open() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String query = String.valueOf(ex.getRequestURI().getQuery());
            String answer;
            try {
                JSONObject data = new JSONObject().put("shopStatus", shopStatus);
                if (query.contains("getShopStatusReasonAndInfluence")) {
                    data.put("changeTime", 1700000000000L).put("changeReasons", new JSONArray()
                            .put(new JSONObject().put("changeReason", "店铺资质已过期").put("influence", "商品不可售")));
                } else {
                    data.put("conditionDetails", new JSONArray()
                            .put(new JSONObject().put("condition", "更新店铺资质").put("appJumpKey", "去更新")));
                }
                answer = new JSONObject().put("code", 200).put("msg", "success").put("data", data).toString();
            } catch (Exception e) {
                answer = "{}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.installApplication(app);
        Router.init(app, "", "");
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ApiManager.updateApiConfig(new ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"));
        SignedInAccount.Companion.signIn("status_user");

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.buildPostcard(from, "/melredor/JmShopStatusActivity").navigation();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(JmShopStatusActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(JmShopStatusActivity.class, intent).setup();
        return controller.get();
    }

    private static RecyclerView rowsWhenLoaded(JmShopStatusActivity screen) throws InterruptedException {
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        for (int i = 0; i < 200 && rows.getAdapter().getItemCount() == 0 && !screen.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    @Test
    public void aPausedShopShowsItsStatusReasonsAndConditions() throws Exception {
        JmShopStatusActivity screen = open();
        RecyclerView rows = rowsWhenLoaded(screen);

        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals(screen.getString(R.string.temporary_close),
                ((TextView) rows.getChildAt(0).findViewById(R.id.tvShopStatusTitle)).getText().toString());
        assertEquals("店铺资质已过期", ((TextView) rows.getChildAt(1).findViewById(R.id.tvShopStatusReason)).getText().toString());
        assertEquals("商品不可售", ((TextView) rows.getChildAt(1).findViewById(R.id.tvShopStatusInfluence)).getText().toString());
        assertEquals(screen.getString(R.string.conditions),
                ((TextView) rows.getChildAt(2).findViewById(R.id.tvShopStatusContent)).getText().toString());
        assertEquals("更新店铺资质", ((TextView) rows.getChildAt(3).findViewById(R.id.tvShopStatusPromoteContent)).getText().toString());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anOpenShopClosesTheScreen() throws Exception {
        shopStatus = 1;
        JmShopStatusActivity screen = open();
        rowsWhenLoaded(screen);
        assertTrue(screen.isFinishing());
    }
}
