package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.core.api.LogisticsManager;
import com.jd.jmworkstation.data.db.entity.ConsigneeInfo;
import com.jd.jmworkstation.data.db.entity.OrderInfo;
import com.jd.jmworkstation.data.db.entity.OrderItem;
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
 * The quick stock-out of an order, opened as the order detail opens it (open_from 2, the order): the
 * consignee masked then shown, the shop's companies from the gateway in the drawer; sending with no
 * company or no waybill is refused; with both, the order goes out of stock and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderStockOutActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    private HttpServer server;
    private ActivityController<OrderStockOutActivity> controller;

    @Before
    public void clearKeptCompanies() throws Exception {
        // LogisticsManager is a process singleton: the screen asks for the companies only when none are kept.
        Field companies = LogisticsManager.class.getDeclaredField("companies");
        companies.setAccessible(true);
        ((Map<?, ?>) companies.get(LogisticsManager.getInstance())).clear();
    }

    @Test
    public void refusesMissingCompanyAndWaybillThenShips() throws Exception {
        gateway();
        OrderInfo order = new OrderInfo();
        order.setOrderId(3001L);
        order.setPayType("4-在线支付");
        ConsigneeInfo consignee = new ConsigneeInfo();
        consignee.setFullname("张三");
        consignee.setMobile("13812345678");
        consignee.setTelephone("01087654321");
        consignee.setFullAddress("北京市朝阳区一号");
        order.setConsigneeInfo(consignee);
        ArrayList<OrderItem> items = new ArrayList<>();
        for (long sku = 501; sku <= 502; sku++) {
            OrderItem item = new OrderItem();
            item.setSkuId(sku);
            item.setSkuName("商品" + sku);
            item.setItemTotal(1);
            item.setChecked(true);
            items.add(item);
        }
        order.setItemInfoList(items);
        Intent intent = new Intent(app, OrderStockOutActivity.class).putExtra("plugin_token", "tok")
                .putExtra("open_from", 2).putExtra("order_id", 3001L).putExtra("OrderInfo", order);
        controller = Robolectric.buildActivity(OrderStockOutActivity.class, intent).setup();
        OrderStockOutActivity page = controller.get();
        ListView companies = page.findViewById(R.id.logistics_list);
        waitUntil(() -> companies.getAdapter().getCount() == 2);
        assertEquals(2, ((ListView) page.findViewById(R.id.item_list)).getAdapter().getCount());
        TextView mobile = page.findViewById(R.id.mobile);
        assertEquals("138****5678", mobile.getText().toString());
        page.findViewById(R.id.consignee_detail).performClick();
        assertEquals("13812345678", mobile.getText().toString());

        page.findViewById(R.id.send).performClick();
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.logistics_name).performClick();
        companies.performItemClick(companies.getAdapter().getView(0, null, companies), 0, 0);
        assertEquals("圆通速递", ((TextView) page.findViewById(R.id.logistics_name)).getText().toString());
        page.findViewById(R.id.send).performClick();
        assertEquals("请填写运单号", ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.logistics_no)).setText("YT9001");
        int before = calls.size();
        page.findViewById(R.id.send).performClick();
        waitUntil(page::isFinishing);
        assertEquals("出库成功", ShadowToast.getTextOfLatestToast());
        synchronized (calls) {
            List<String> after = calls.subList(before, calls.size());
            assertTrue(after.toString(), after.stream().anyMatch(c -> c.contains("sopOutStorage") && params(c).contains("YT9001") && params(c).contains("463")));
        }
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

    /** The gateway: two delivery companies, the wares' SKUs, and the stock-out succeeds. */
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
                    : call.contains("sku.get") ? "{\"skuId\":501,\"logo\":\"jfs/501.jpg\"}" : "{\"success\":true}";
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
