package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.constants.BundleKeys;
import com.jd.jmworkstation.data.db.entity.OrderItem;
import com.meltatix.utils.JsonUtils2;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * An order's ware, opened with its line item: the rows show the item's fields, and the gateway's
 * answer for that SKU fills in what the item lacks (colour, size) and the stock it now has.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderWareDetailActivityTest {
    private final List<String> calls = new ArrayList<>();
    private HttpServer server;
    private ActivityController<OrderWareDetailActivity> controller;

    @Test
    public void showsTheItemThenTheAnswerOfItsSku() throws Exception {
        gateway("{\"skuId\":2001,\"wareId\":3001,\"skuName\":\"纯棉T恤\",\"color\":\"红色\",\"size\":\"XL\","
                + "\"productNo\":\"HX-1\",\"stockNum\":8,\"jdPrice\":\"99.00\",\"logo\":\"jfs/t1.jpg\"}");
        OrderItem item = new OrderItem();
        item.setSkuId(2001L);
        item.setWareId(3001L);
        item.setSkuName("纯棉T恤");
        item.setProductNo("HX-1");
        item.setStockNum(5);
        item.setJdPrice("99.00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderWareDetailActivity.class)
                .putExtra(BundleKeys.ORDER_ITEM, item).putExtra("plugin_token", "tok");
        int before = calls.size();
        controller = Robolectric.buildActivity(OrderWareDetailActivity.class, intent).setup();
        OrderWareDetailActivity page = controller.get();
        ListView rows = page.findViewById(R.id.item_list);

        assertEquals("商品信息", ((TextView) page.findViewById(R.id.toptext)).getText().toString());
        assertEquals("纯棉T恤", ((TextView) page.findViewById(R.id.item_name)).getText().toString());
        assertEquals(7, rows.getAdapter().getCount());
        assertEquals("3001", value(rows, 0));

        for (int i = 0; i < 200 && "".equals(value(rows, 2)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("红色", value(rows, 2));
        assertEquals("XL", value(rows, 3));
        assertEquals("8", value(rows, 5));
        synchronized (calls) {
            List<String> after = calls.subList(before, calls.size());
            assertTrue(after.toString(), after.stream().anyMatch(c -> c.contains("jingdong.jm.order.sku.get")));
        }
    }

    private static String value(ListView rows, int row) {
        return ((TextView) rows.getAdapter().getView(row, null, rows).findViewById(R.id.detail_value)).getText().toString();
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
