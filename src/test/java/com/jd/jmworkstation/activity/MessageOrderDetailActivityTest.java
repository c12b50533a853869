package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.service.JMService;
import com.jd.jmworkstation.view.SlipButton;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.meltatix.utils.JsonUtils2;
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

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A message category's settings, opened with its title and identity: the app's service asks the
 * gateway for the category's reminder switch and items and the list shows them (the work order
 * category also its sound switch); a turn of the switch that the gateway refuses shows its message
 * and the switch turns back.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageOrderDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    private HttpServer server;
    private ActivityController<MessageOrderDetailActivity> controller;
    private ServiceController<JMService> service;
    private int startId;

    @Test
    public void listsTheItemsAndTurnsTheSwitchBackWhenRefused() throws Exception {
        gateway();
        PinUserCache cache = PinUserCache.getInstance();
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_a");
        user.setUserName("shop_a");
        user.setBelongType("1");
        cache.saveUserInfo(user);
        cache.saveDefaultUser("shop_a", "", "1", "shop_a");

        Intent intent = new Intent(app, MessageOrderDetailActivity.class)
                .putExtra("title", "工单消息").putExtra("category_identity", "gongdan");
        controller = Robolectric.buildActivity(MessageOrderDetailActivity.class, intent).setup();
        MessageOrderDetailActivity page = controller.get();
        ListView list = page.findViewById(R.id.list_message).findViewById(android.R.id.list);
        serveUntil(() -> list.getFooterViewsCount() > 0);

        assertEquals("工单消息", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_msg_category_content).getVisibility());
        SlipButton remind = page.findViewById(R.id.sb_button);
        assertTrue(remind.isChecked());
        assertTrue(((SlipButton) page.findViewById(R.id.sb_button2)).isChecked());
        assertEquals(4, list.getAdapter().getCount());
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("工单回复", ((TextView) row.findViewById(R.id.msg_item_name)).getText().toString());
        assertEquals(false, ((SlipButton) row.findViewById(R.id.msg_item_switch)).isChecked());

        int before = calls.size();
        remind.performClick();
        serveUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("设置失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(remind.isChecked());
        synchronized (calls) {
            List<String> after = calls.subList(before, calls.size());
            assertTrue(after.toString(), after.stream().anyMatch(c -> c.contains("jm.message.remind.update")));
        }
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
        PinUserCache cache = PinUserCache.getInstance();
        cache.clearDefaultUser();
        cache.removeUserInfo("shop_a");
        cache.reloadDefaultUser();
        System.clearProperty("jm.api.host");
        JsonUtils2.init();
        if (server != null) {
            server.stop(0);
        }
    }

    /** Hands the screen's requests to JMService, as Android would, until done holds. */
    private void serveUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) { // up to 30 s on a loaded machine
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

    /** The gateway: the category's reminders and two items; a reminder change is refused. */
    private void gateway() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            String call = exchange.getRequestURI() + " " + body.toString(StandardCharsets.UTF_8.name());
            synchronized (calls) {
                calls.add(call);
            }
            String result = call.contains("jm.message.items.query")
                    ? "{\"code\":\"0\",\"message_reminds\":[{\"id\":0,\"checked\":1}],\"message_items\":["
                    + "{\"messageIdentity\":\"gd_new\",\"messageName\":\"新工单\",\"messageDescribe\":\"有新工单时提醒\",\"status\":1},"
                    + "{\"messageIdentity\":\"gd_reply\",\"messageName\":\"工单回复\",\"messageDescribe\":\"工单有回复时提醒\",\"status\":0}]}"
                    : "{\"code\":\"1\",\"zh_desc\":\"设置失败，请稍后再试\"}";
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
