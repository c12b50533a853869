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
import com.jd.jmworkstation.data.db.entity.OrderInfo;
import com.meltatix.utils.JsonUtils2;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The batch stock-out, opened as the order list opens it (its orders in "onekeystockout_orders_list"):
 * two online-paid orders and one cash on delivery; confirming with no company, then with no order
 * picked, is refused; with all picked, the one with a waybill is sent out of stock and leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyStockOutActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    private HttpServer server;
    private ActivityController<OneKeyStockOutActivity> controller;

    @Before
    public void clearKeptCompanies() throws Exception {
        // LogisticsManager is a process singleton: the screen asks for the companies only when none are kept.
        Field companies = LogisticsManager.class.getDeclaredField("companies");
        companies.setAccessible(true);
        ((Map<?, ?>) companies.get(LogisticsManager.getInstance())).clear();
    }

    @Test
    public void refusesMissingChoicesThenShipsThePickedOrderWithAWaybill() throws Exception {
        gateway();
        ArrayList<OrderInfo> orders = new ArrayList<>();
        orders.add(order(5001L, "4-在线支付", "YT5001"));
        orders.add(order(5002L, "4-在线支付", null));
        orders.add(order(5003L, "1-货到付款", "YT5003"));
        Intent intent = new Intent(app, OneKeyStockOutActivity.class).putExtra("plugin_token", "tok")
                .putExtra("onekeystockout_orders_list", orders);
        controller = Robolectric.buildActivity(OneKeyStockOutActivity.class, intent).setup();
        OneKeyStockOutActivity page = controller.get();
        ListView list = page.findViewById(R.id.lv_order);
        assertEquals(2, list.getAdapter().getCount());
        waitUntil(() -> LogisticsManager.getInstance().getCachedLogistics().size() == 2);
        page.findViewById(R.id.tv_payOnline).performClick();
        ListView companies = page.findViewById(R.id.logistics_list);
        assertEquals(2, companies.getAdapter().getCount());

        page.findViewById(R.id.confirmArea).performClick();
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());
        companies.performItemClick(companies.getAdapter().getView(0, null, companies), 0, 0);
        assertEquals("圆通速递", ((TextView) page.findViewById(R.id.logistics_name)).getText().toString());
        page.findViewById(R.id.confirmArea).performClick();
        assertEquals("请选择要出库的订单并填写运单号", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.ll_checkAll).performClick();
        int before = calls.size();
        page.findViewById(R.id.confirmArea).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(5002L, list.getAdapter().getItemId(0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        synchronized (calls) {
            List<String> after = calls.subList(before, calls.size());
            assertTrue(after.toString(), after.stream().anyMatch(c -> c.contains("sopOutStorage") && params(c).contains("YT5001") && params(c).contains("[5001]")));
        }
    }

    private static OrderInfo order(long id, String payType, String waybill) {
        OrderInfo order = new OrderInfo();
        order.setOrderId(id);
        order.setPayType(payType);
        order.setWaybill(waybill);
        return order;
    }

    /** The call's parameters (360buy_param_json, Base64 of JSON) as text. */
    private static String params(String call) {
        String encoded = call.substring(call.indexOf("360buy_param_json=") + "360buy_param_json=".length()).split("&")[0];
        return new String(java.util.Base64.getDecoder().decode(encoded.trim()), StandardCharsets.UTF_8);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        clearKeptCompanies();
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

    /** The gateway: two delivery companies; the stock-out succeeds. */
    private void gateway() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            String call = java.net.URLDecoder.decode(exchange.getRequestURI() + " "
                    + body.toString(StandardCharsets.UTF_8.name()), "UTF-8");
            synchronized (calls) {
                calls.add(call);
            }
            String result = call.contains("getCompanyCustomInfo")
                    ? "{\"logisticsList\":[{\"logisticsId\":\"463\",\"logisticsName\":\"圆通速递\",\"cod\":true},"
                    + "{\"logisticsId\":\"1499\",\"logisticsName\":\"中通速递\"}]}"
                    : "{\"success\":true}";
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
