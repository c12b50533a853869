package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * An order's detail, opened by its id as the special order download opens it: the order and its
 * vender remark come from the gateway (two wares, the consignee's numbers masked); a tap on a masked
 * number calls no one, a shown one asks to call; the deliver button opens the quick stock-out with the order.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private ActivityController<OrderDetailActivity> controller;

    @Test
    public void showsTheOrderAndOpensTheStockOut() throws Exception {
        gateway();
        Intent intent = new Intent(app, OrderDetailActivity.class).putExtra("plugin_token", "tok").putExtra("order_id", 4001L);
        controller = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();
        OrderDetailActivity page = controller.get();
        TextView remark = page.findViewById(R.id.venderRemark);
        waitUntil(() -> "加急发货".equals(remark.getText().toString()));
        assertEquals("加急发货", remark.getText().toString());
        assertEquals("4001", ((TextView) page.findViewById(R.id.orderId)).getText().toString());
        assertEquals(2, ((ListView) page.findViewById(R.id.item_list)).getAdapter().getCount());
        assertEquals("普通发票", ((TextView) page.findViewById(R.id.invoiceInfo)).getText().toString());
        TextView mobile = page.findViewById(R.id.consigneeInfo_mobile);
        assertEquals("139****1111", mobile.getText().toString());

        Dialog before = ShadowDialog.getLatestDialog();
        mobile.performClick();
        assertSame(before, ShadowDialog.getLatestDialog());
        page.findViewById(R.id.consignee_detail).performClick();
        assertEquals("13900001111", mobile.getText().toString());
        mobile.performClick();
        assertNotSame(before, ShadowDialog.getLatestDialog());

        View deliver = page.findViewById(R.id.to_deliver);
        assertEquals(View.VISIBLE, deliver.getVisibility());
        deliver.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderStockOutActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("open_from", 0));
        assertEquals(4001L, ((OrderInfo) next.getSerializableExtra("OrderInfo")).getOrderId());
        assertEquals("tok", next.getStringExtra("plugin_token"));
    }

    @Test
    public void withoutAnOrderShowsNotFound() throws Exception {
        gateway();
        Intent intent = new Intent(app, OrderDetailActivity.class).putExtra("plugin_token", "tok");
        controller = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();
        OrderDetailActivity page = controller.get();
        assertEquals("你所查询的订单不存在", ((TextView) page.findViewById(R.id.emptyTV)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_nodata).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.pulltorefreash).getVisibility());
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

    /** The gateway: the order's detail with its remark; the wares' SKUs. */
    private void gateway() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            String call = exchange.getRequestURI() + " " + body.toString(StandardCharsets.UTF_8.name());
            String result = call.contains("jd.pop.trade.detail")
                    ? "{\"orderId\":4001,\"orderState\":\"WAIT_SELLER_STOCK_OUT\",\"payType\":\"4-在线支付\","
                    + "\"invoiceInfo\":\"发票类型:普通发票\",\"consigneeInfo\":{\"fullname\":\"李四\",\"mobile\":\"13900001111\","
                    + "\"fullAddress\":\"上海市浦东新区二号\"},\"itemInfoList\":[{\"skuId\":40011,\"skuName\":\"商品A\",\"itemTotal\":1},"
                    + "{\"skuId\":40012,\"skuName\":\"商品B\",\"itemTotal\":2}],"
                    + "\"venderRemarkQueryResult\":{\"venderRemarkInfo\":{\"flag\":1,\"remark\":\"加急发货\"}}}"
                    : "{\"skuId\":40011,\"logo\":\"jfs/40011.jpg\"}";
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
