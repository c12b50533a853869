package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.db.entity.OrderInfo;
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
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The orders waiting for stock out, opened as the order menu opens them: every page is downloaded
 * from the gateway (two orders, one kept in a JD warehouse); the warehouse order can't be sent here,
 * the other opens the quick stock-out, its row the order's detail, and the one-key stock-out takes
 * the orders that can be sent.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private ActivityController<OrderListActivity> controller;

    @Test
    public void downloadsTheOrdersAndOpensTheirStockOut() throws Exception {
        gateway();
        Intent intent = new Intent(app, OrderListActivity.class).putExtra("plugin_token", "tok")
                .putExtra("title", "等待出库").putExtra("identity", "WAIT_SELLER_STOCK_OUT");
        controller = Robolectric.buildActivity(OrderListActivity.class, intent).setup();
        OrderListActivity page = controller.get();
        RecyclerView list = page.findViewById(R.id.recyclerview);
        TextView title = page.findViewById(R.id.toptext);
        waitUntil(() -> list.getAdapter().getItemCount() >= 2 && "等待出库".equals(title.getText().toString()));
        assertEquals("等待出库", title.getText().toString());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        assertEquals("订单编号：5001", ((TextView) first.itemView.findViewById(R.id.order_id)).getText().toString());
        TextView deliver = second.itemView.findViewById(R.id.to_deliver);
        assertEquals("快速发货", deliver.getText().toString());

        deliver.performClick();
        assertEquals("京仓订单暂不支持在此发货", ShadowToast.getTextOfLatestToast());
        first.itemView.findViewById(R.id.to_deliver).performClick();
        Intent stockOut = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderStockOutActivity.class.getName(), stockOut.getComponent().getClassName());
        assertEquals(1, stockOut.getIntExtra("open_from", 0));
        assertEquals(5001L, stockOut.getLongExtra("order_id", 0));
        assertEquals("tok", stockOut.getStringExtra("plugin_token"));

        first.itemView.performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5001L, detail.getLongExtra("order_id", 0));

        page.findViewById(R.id.submitBtn).performClick();
        Intent oneKey = shadowOf(page).getNextStartedActivity();
        assertEquals(OneKeyStockOutActivity.class.getName(), oneKey.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<OrderInfo> orders = (List<OrderInfo>) oneKey.getSerializableExtra("onekeystockout_orders_list");
        assertEquals(1, orders.size());
        assertEquals(5001L, orders.get(0).getOrderId());
        assertTrue(page.findViewById(R.id.submitBtn).isClickable());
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

    /** The gateway: a page of the orders waiting for stock out (two in all); every other call is refused. */
    private void gateway() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            String call = exchange.getRequestURI() + " " + body.toString(StandardCharsets.UTF_8.name());
            String answer;
            if (call.contains("jm.pc.OrderQueryJsfService.searchOrderInfo")) {
                String result = "{\"orderTotal\":2,\"apiResult\":{\"success\":true},\"orderInfoList\":["
                        + order(5001, "") + "," + order(5003, "京仓订单") + "]}";
                answer = "{\"code\":\"0\",\"type\":\"json\",\"result\":\""
                        + result.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
            } else {
                answer = "{\"code\":\"1\",\"error_response\":{\"gw_code\":\"1\",\"r_zh_desc\":\"no\"}}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        JsonUtils2.init();
    }

    private static String order(long id, String store) {
        return "{\"orderId\":" + id + ",\"orderState\":\"WAIT_SELLER_STOCK_OUT\",\"orderStateRemark\":\"等待出库\","
                + "\"orderPayment\":\"99.00\",\"storeOrder\":\"" + store + "\",\"consigneeInfo\":{\"fullname\":\"王五\"},"
                + "\"itemInfoList\":[{\"skuId\":" + (id * 10 + 1) + ",\"skuName\":\"商品\",\"itemTotal\":1,\"logo\":\"jfs/a.jpg\"}]}";
    }
}
