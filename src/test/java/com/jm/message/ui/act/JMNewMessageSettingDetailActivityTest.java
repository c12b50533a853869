package com.jm.message.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.jm.message.entity.MessageCategoryViewBean;
import com.jm.message.entity.SettingDTOViewBean;
import com.jm.message.view.SwitchView;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.bean.ApiConfig;
import com.sun.net.httpserver.HttpServer;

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
import java.util.Arrays;

/**
 * A category's subscribe settings, opened with the category as the settings screen hands it on:
 * a row per message type with its switch; switching an off type on saves it (msgSetUpNew) and the
 * row shows it on.
 */
@RunWith(RobolectricTestRunner.class)
public class JMNewMessageSettingDetailActivityTest {
    private HttpServer server;
    private ActivityController<JMNewMessageSettingDetailActivity> controller;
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

    @Test
    public void listsTheTypesAndSavesASwitchedOnType() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String answer;
            try {
                boolean save = String.valueOf(ex.getRequestURI().getQuery()).contains("msgSetUpNew");
                if (save) {
                    saves++;
                }
                answer = save ? new JSONObject().put("code", 200).put("msg", "success").put("data", true).toString()
                        : new JSONObject().put("code", 404).put("msg", "unknown").toString();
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

        MessageCategoryViewBean category = new MessageCategoryViewBean("订单消息", "order", Arrays.asList(
                new SettingDTOViewBean("order", "1", "order_new", "新订单", "1", 0, 1, "0"),
                new SettingDTOViewBean("order", "0", "order_refund", "退款申请", "0", 0, 1, "0")));
        Intent intent = new Intent(app, JMNewMessageSettingDetailActivity.class).putExtra("message_category", category);
        controller = Robolectric.buildActivity(JMNewMessageSettingDetailActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rows = controller.get().findViewById(R.id.rv_setting);
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("退款申请", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_msg_name)).getText().toString());
        SwitchView refund = rows.getChildAt(1).findViewById(R.id.switch_view);
        assertTrue(((SwitchView) rows.getChildAt(0).findViewById(R.id.switch_view)).isOpened());
        assertFalse(refund.isOpened());

        refund.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(1, saves);
        assertTrue(((SwitchView) rows.getChildAt(1).findViewById(R.id.switch_view)).isOpened());
    }
}
