package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jd.jmworkstation.R;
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
 * The operator page as the "me" screen opens it (from=my_operate): with no operator fetched yet it
 * says so and asks the gateway; the answer fills the operator's name, mobile and email.
 */
@RunWith(RobolectricTestRunner.class)
public class MyShopActivityTest {
    private HttpServer server;
    private ActivityController<MyShopActivity> controller;
    private final List<String> calls = new ArrayList<>();

    @Test
    public void operatorPageFillsFromTheGateway() throws Exception {
        gateway("{\"code\":1,\"desc\":\"\",\"info\":{\"name\":\"李四\",\"mobile\":\"13900000000\",\"email\":\"ops@shop.example\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyShopActivity.class);
        intent.putExtra("from", "my_operate");
        int before = calls.size();
        controller = Robolectric.buildActivity(MyShopActivity.class, intent).setup();
        MyShopActivity page = controller.get();
        assertEquals("运营人员", text(page, R.id.toptext));
        assertEquals(View.GONE, page.findViewById(R.id.myshop_layout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.myoperate_layout).getVisibility());
        assertEquals(page.getString(R.string.load_error), ShadowToast.getTextOfLatestToast());

        for (int i = 0; i < 100 && text(page, R.id.text_11).isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("李四", text(page, R.id.text_11));
        assertEquals("13900000000", text(page, R.id.text_22));
        assertEquals("ops@shop.example", text(page, R.id.text_33));
        synchronized (calls) {
            List<String> after = calls.subList(before, calls.size());
            assertTrue(after.toString(), after.stream().anyMatch(c -> c.contains("jingdong.jm.shop.operator.get")));
        }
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

    private static String text(MyShopActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The gateway: answers every call with result, and keeps the raw requests. */
    private void gateway(String result) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            synchronized (calls) {
                calls.add(exchange.getRequestURI() + " " + body.toString(StandardCharsets.UTF_8.name()));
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
