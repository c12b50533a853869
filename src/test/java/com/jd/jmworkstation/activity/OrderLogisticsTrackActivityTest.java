package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.core.api.LogisticsManager;
import com.jd.jmworkstation.service.JMService;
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

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * An order's delivery traces, opened as the order list opens it (a third-party carrier, its name
 * and waybill number not known yet): the app's service asks the gateway by order id, the traces
 * fill the list, and the answer's carrier and waybill fill the empty fields; the carrier is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderLogisticsTrackActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    private HttpServer server;
    private ActivityController<OrderLogisticsTrackActivity> controller;
    private ServiceController<JMService> service;
    private int startId;

    @Test
    public void showsTheTracesOfTheOrderAndFillsTheCarrier() throws Exception {
        gateway("{\"orderId\":\"1001\",\"listWaybill\":[{\"thirdId\":467,\"thirdName\":\"圆通速递\",\"shipId\":\"YT123\","
                + "\"listTrace\":[{\"processInfo\":\"已签收\",\"processDate\":1700003600000},"
                + "{\"processInfo\":\"已揽收\",\"processDate\":1700000000000}]}]}");
        Intent intent = new Intent(app, OrderLogisticsTrackActivity.class)
                .putExtra("plugin_token", "tok").putExtra("plugin_appkey", "key").putExtra("plugin_secret", "sec")
                .putExtra("order_id", 1001L).putExtra("logistics_name", "").putExtra("logisticsId", "467")
                .putExtra("waybill", "");
        int before = calls.size();
        controller = Robolectric.buildActivity(OrderLogisticsTrackActivity.class, intent).setup();
        OrderLogisticsTrackActivity page = controller.get();
        ListView list = page.findViewById(R.id.logistics_list);
        serveUntil(() -> list.getAdapter().getCount() > 0);

        assertEquals("物流详情", ((TextView) page.findViewById(R.id.toptext)).getText().toString());
        assertEquals("1001", ((TextView) page.findViewById(R.id.orderIdValue)).getText().toString());
        assertEquals(2, list.getAdapter().getCount());
        TextView info = list.getAdapter().getView(0, null, list).findViewById(R.id.trace_info);
        assertEquals("已签收", info.getText().toString());
        assertEquals("圆通速递", ((TextView) page.findViewById(R.id.logisticsName)).getText().toString());
        assertEquals("YT123", ((TextView) page.findViewById(R.id.waybillNo)).getText().toString());
        synchronized (calls) {
            List<String> after = calls.subList(before, calls.size());
            assertTrue(after.toString(), after.stream().anyMatch(c -> c.contains("jm.Distribution.getOrdershipInfo")));
        }
        assertEquals("圆通速递", LogisticsManager.getInstance().getLogistics("467").getLogisticsName());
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
        JsonUtils2.init();
        if (server != null) {
            server.stop(0);
        }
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
