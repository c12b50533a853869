package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.entity.SMessageCategory;
import com.meltatix.utils.JsonUtils2;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The reminder switches of the message categories, opened with the categories as the message screen
 * passes them: the system security category can't be turned off; a switch turns at once and turns
 * back when the gateway refuses it.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageOrderListActivityTest {
    private HttpServer server;
    private ActivityController<MessageOrderListActivity> controller;
    private final List<String> methods = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Test
    public void switchTurnsBackWhenTheGatewayRefuses() throws Exception {
        gateway("{\"code\":0,\"desc\":\"提醒设置失败\"}");
        ArrayList<SMessageCategory> data = new ArrayList<>();
        data.add(category("订单消息", "dingdan", false));
        data.add(category("系统安全", "xitonganquan", true));
        data.add(category("售后消息", "shouhou", true));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageOrderListActivity.class);
        intent.putParcelableArrayListExtra("data", data);
        controller = Robolectric.buildActivity(MessageOrderListActivity.class, intent).setup();
        MessageOrderListActivity page = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("消息提醒设置", ((TextView) page.findViewById(R.id.toptext)).getText().toString());
        ListView list = page.findViewById(android.R.id.list);
        assertEquals(3, list.getChildCount());
        assertEquals("售后消息", ((TextView) list.getChildAt(2).findViewById(R.id.msgorder_name)).getText().toString());

        remindSwitch(list, 1).performClick();
        assertTrue(remindSwitch(list, 1).isChecked());
        // (calls that an earlier test's background work still makes may reach this gateway too)
        assertTrue(methods.stream().noneMatch(call -> call.contains("jingdong.jm.message.remind.update")));

        remindSwitch(list, 0).performClick();
        assertTrue(remindSwitch(list, 0).isChecked());
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("提醒设置失败", ShadowToast.getTextOfLatestToast());
        assertTrue(methods.stream().anyMatch(call -> call.contains("jingdong.jm.message.remind.update")));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(data.get(0).remind);
        assertFalse(remindSwitch(list, 0).isChecked());
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("jm.api.host");
        JsonUtils2.init();
        if (server != null) {
            server.stop(0);
        }
    }

    private static CompoundButton remindSwitch(ListView list, int row) {
        return list.getChildAt(row).findViewById(R.id.msgorder_remind);
    }

    private static SMessageCategory category(String name, String code, boolean remind) {
        SMessageCategory category = new SMessageCategory();
        category.name = name;
        category.categoryCode = code;
        category.remind = remind;
        return category;
    }

    /** The gateway: answers every call with result, and keeps the raw requests. */
    private void gateway(String result) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            synchronized (methods) {
                methods.add(exchange.getRequestURI() + " " + body.toString(StandardCharsets.UTF_8.name()));
            }
            String quoted = result.replace("\\", "\\\\").replace("\"", "\\\"");
            byte[] answer = ("{\"code\":\"0\",\"type\":\"json\",\"result\":\"" + quoted + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        JsonUtils2.init();
    }
}
