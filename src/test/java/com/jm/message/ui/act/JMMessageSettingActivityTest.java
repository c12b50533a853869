package com.jm.message.ui.act;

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
import com.jm.message.R;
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
 * The message subscribe settings: the account's categories from getMsgSetting, each row naming its
 * category and count; "subscribe all" saves the mode (msgSetUpNew) and the reloaded mode shows.
 */
@RunWith(RobolectricTestRunner.class)
public class JMMessageSettingActivityTest {
    private HttpServer server;
    private ActivityController<JMMessageSettingActivity> controller;
    private volatile int settingType = 1;
    private volatile int saves;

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

    private static JSONObject setting(String type, String name, String on) throws Exception {
        return new JSONObject().put("msgCat", "c").put("msgType", type).put("msgName", name).put("receive", on)
                .put("remind", on).put("fixReceive", 0).put("defReceive", 1).put("crossStore", "0");
    }

    @Test
    public void showsTheCategoriesAndSavesSubscribeAll() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String query = String.valueOf(ex.getRequestURI().getQuery());
            String answer;
            try {
                Object data;
                if (query.contains("msgSetUpNew")) {
                    saves++;
                    settingType = 2;
                    data = true;
                } else if (query.contains("getMsgSetting")) {
                    data = new JSONObject().put("settingType", settingType).put("catVersion", 0)
                            .put("messageCategoryDtoList", new JSONArray()
                                    .put(new JSONObject().put("name", "订单消息").put("categoryNew", "order")
                                            .put("messageSettingDtoList", new JSONArray()
                                                    .put(setting("order_new", "新订单", "1"))
                                                    .put(setting("order_refund", "退款申请", "0"))))
                                    .put(new JSONObject().put("name", "店铺通知").put("categoryNew", "shop")
                                            .put("messageSettingDtoList", new JSONArray().put(setting("shop_rule", "规则变更", "1")))));
                } else {
                    data = null;
                }
                answer = data == null ? new JSONObject().put("code", 404).put("msg", "unknown").toString()
                        : new JSONObject().put("code", 200).put("msg", "success").put("data", data).toString();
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
        SignedInAccount.Companion.signIn("msg_user");

        controller = Robolectric.buildActivity(JMMessageSettingActivity.class, new Intent(app, JMMessageSettingActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        JMMessageSettingActivity screen = controller.get();

        RecyclerView rows = screen.findViewById(R.id.rv_setting_root);
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("订单消息 2", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_msg_module_name)).getText().toString());
        assertEquals("店铺通知 1", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_msg_module_name)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.sixth_text)).getText().toString().startsWith("90%"));

        screen.findViewById(R.id.tv_subscribe_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, saves);
        assertEquals("已接收全部消息", ((TextView) screen.findViewById(R.id.sixth_text)).getText().toString());
    }
}
