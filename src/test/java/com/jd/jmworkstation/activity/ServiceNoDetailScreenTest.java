package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.entity.ProtocolServiceNo;
import com.jd.jmworkstation.view.SwitchView;
import com.meltatix.utils.JsonUtils2;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A service number's detail (ServiceNODetailActivity), opened directly with the extras its callers
 * pass, against a small gateway in the test that refuses the reminder switch.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceNoDetailScreenTest {
    private HttpServer server;
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("jm.api.host");
        if (server != null) {
            server.stop(0);
        }
    }

    private void startGateway() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                in.transferTo(out);
            }
            String method = "";
            String body = "";
            for (String pair : out.toString("UTF-8").split("&")) {
                String[] kv = pair.split("=", 2);
                String value = kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
                if (kv[0].equals("method")) {
                    method = value;
                } else if (kv[0].equals("360buy_param_json") && !value.isEmpty()) {
                    body = new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
                }
            }
            calls.add(method + " " + body);
            byte[] bytes = "{\"code\":\"0\",\"result\":\"{\\\"code\\\":0,\\\"desc\\\":\\\"提醒设置失败\\\"}\"}"
                    .getBytes(StandardCharsets.UTF_8);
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

    @Test
    public void showsAFollowedNumberOpensItsHistoryAndUndoesARefusedReminderSwitch() throws Exception {
        startGateway();
        ProtocolServiceNo sno = new ProtocolServiceNo();
        sno.id = 31;
        sno.serviceNoCode = "sno31";
        sno.name = "店铺服务号";
        sno.desc = "店铺活动与规则通知";
        sno.checked = true;
        sno.remind = true;
        Intent intent = new Intent().putExtra("id", 31).putExtra("sno", sno);
        ActivityController<ServiceNODetailActivity> c = Robolectric.buildActivity(ServiceNODetailActivity.class, intent).setup();
        try {
            ServiceNODetailActivity activity = c.get();
            assertEquals("店铺服务号", ((TextView) activity.findViewById(R.id.name)).getText().toString());
            assertEquals(activity.getString(R.string.service_open_conversation),
                    ((TextView) activity.findViewById(R.id.orderBtn)).getText().toString());

            activity.findViewById(R.id.msgHistoryLayout).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(ServiceNOHistoryActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(31, next.getIntExtra("servicenoId", -1));

            SwitchView remind = activity.findViewById(R.id.remindSV);
            remind.performClick();
            waitUntil(() -> "提醒设置失败".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("提醒设置失败", ShadowToast.getTextOfLatestToast());
            assertTrue(remind.isOpened());
            // the tap asked to turn reminders off (other calls of the app may come in between)
            assertTrue(calls.stream().anyMatch(call -> call.startsWith("jingdong.jm.serviceno.remind.update")
                    && call.contains("\"remind\":false")));
        } finally {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void closesTheDetailWithoutANumber() {
        ActivityController<ServiceNODetailActivity> c = Robolectric.buildActivity(ServiceNODetailActivity.class,
                new Intent().putExtra("id", 31)).setup();
        try {
            assertTrue(c.get().isFinishing());
        } finally {
            c.pause().stop().destroy();
        }
    }
}
