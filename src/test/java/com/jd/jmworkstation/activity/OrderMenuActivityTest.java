package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.db.DbCache;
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
import java.util.function.BooleanSupplier;

/**
 * The order menu, opened with a plugin's credentials: the order kinds come from the gateway, then
 * their counts; a kind opens its order list; the search refuses an order number with letters and
 * opens the detail of a good one. The JD express customer code, not kept yet, is asked and kept.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderMenuActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private ActivityController<OrderMenuActivity> controller;

    @Test
    public void listsTheOrderKindsWithTheirCounts() throws Exception {
        gateway();
        Intent intent = new Intent(app, OrderMenuActivity.class).putExtra("plugin_token", "tok");
        controller = Robolectric.buildActivity(OrderMenuActivity.class, intent).setup();
        OrderMenuActivity page = controller.get();
        RecyclerView list = page.findViewById(R.id.recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null
                && "1".equals(count(list, 2)) && "C100".equals(DbCache.get("order_trade_info")));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("订单管理", ((TextView) page.findViewById(R.id.toptext)).getText().toString());
        assertEquals("3", count(list, 0));
        assertEquals("0", count(list, 1));
        assertEquals("1", count(list, 2));
        assertEquals("C100", DbCache.get("order_trade_info"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent orders = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("等待出库", orders.getStringExtra("title"));
        assertEquals("WAIT_SELLER_STOCK_OUT", orders.getStringExtra("identity"));
        assertEquals("tok", orders.getStringExtra("plugin_token"));

        EditText search = page.findViewById(R.id.input_et);
        search.setText("40a1");
        page.findViewById(R.id.search).performClick();
        assertEquals("请输入正确的订单号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
        search.setText("4001");
        page.findViewById(R.id.search).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4001L, detail.getLongExtra("order_id", 0));
    }

    private static String count(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.count)).getText().toString();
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

    /** Runs the main looper until done holds (the gateway answers on a worker thread). */
    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The gateway: three order kinds, their counts and the customer code; every other call is refused. */
    private void gateway() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            String call = exchange.getRequestURI() + " " + body.toString(StandardCharsets.UTF_8.name());
            String result = null;
            if (call.contains("jm.tradeOrder.getTradeMenu")) {
                result = "{\"menu\":[{\"orderIdentity\":\"WAIT_SELLER_STOCK_OUT\",\"orderZn\":\"等待出库\"},"
                        + "{\"orderIdentity\":\"FINISHED_L\",\"orderZn\":\"已完成\"},{\"orderIdentity\":\"LOCKED\",\"orderZn\":\"已锁定\"}]}";
            } else if (call.contains("jd.pop.trade.menu")) {
                result = "[{\"status\":\"WAIT_SELLER_STOCK_OUT\",\"orderTotal\":3},{\"status\":\"LOCKED\",\"orderTotal\":1}]";
            } else if (call.contains("jingdong.etms.customer.code.get")) {
                result = "{\"customerCode\":\"C100\"}";
            }
            String answer = result == null ? "{\"code\":\"1\",\"error_response\":{\"gw_code\":\"1\",\"r_zh_desc\":\"no\"}}"
                    : "{\"code\":\"0\",\"type\":\"json\",\"result\":\"" + result.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        JsonUtils2.init();
    }
}
