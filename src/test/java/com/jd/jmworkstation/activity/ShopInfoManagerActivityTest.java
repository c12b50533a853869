package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.pulltorefresh.PullToRefreshGridView;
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
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * The shop figure screen, opened with nothing kept: it asks the figures of the gateway (nine, in
 * two groups) through JMService and shows them all, the first eight marked as shown; a ninth can't
 * be added while eight are shown, a shown one can be taken off.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopInfoManagerActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private ActivityController<ShopInfoManagerActivity> controller;
    private ServiceController<JMService> service;
    private int startId;

    @Test
    public void asksTheFiguresAndKeepsSixToEightShown() throws Exception {
        gateway();
        controller = Robolectric.buildActivity(ShopInfoManagerActivity.class,
                new Intent(app, ShopInfoManagerActivity.class)).setup();
        ShopInfoManagerActivity page = controller.get();
        GridView grid = ((PullToRefreshGridView) page.findViewById(R.id.pullList)).getRefreshableView();
        serveUntil(() -> grid.getAdapter().getCount() == 9);
        assertEquals(9, grid.getAdapter().getCount());
        assertEquals("店铺数据设置", ((TextView) page.findViewById(R.id.toptext)).getText().toString());
        View amount = grid.getAdapter().getView(4, null, grid);
        assertEquals("4567.80", ((TextView) amount.findViewById(R.id.shopinfo_value)).getText().toString());
        assertTrue(grid.getAdapter().getView(7, null, grid).isSelected());
        assertFalse(grid.getAdapter().getView(8, null, grid).isSelected());

        grid.performItemClick(null, 8, 8);
        assertEquals("最多显示8项字段", ShadowToast.getTextOfLatestToast());
        assertFalse(grid.getAdapter().getView(8, null, grid).isSelected());

        grid.performItemClick(null, 0, 0);
        assertFalse(grid.getAdapter().getView(0, null, grid).isSelected());
        grid.performItemClick(null, 8, 8);
        assertTrue(grid.getAdapter().getView(8, null, grid).isSelected());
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

    /** The gateway: the shop's nine figures (jm.ShopInfo.getShopInfo). */
    private void gateway() throws Exception {
        StringBuilder figures = new StringBuilder("[");
        String[] values = {"1024", "512", "64", "32", "4567.8", "142.74", "30", "2", "0.0625"};
        for (int i = 0; i < values.length; i++) {
            figures.append(i == 0 ? "" : ",").append("{\"key\":\"k").append(i).append("\",\"name\":\"数据").append(i)
                    .append("\",\"value\":\"").append(values[i]).append("\",\"group\":\"").append(i < 3 ? "流量" : "交易")
                    .append("\",\"desc\":\"\"}");
        }
        String result = "{\"shop_info\":\"" + figures.append("]").toString().replace("\"", "\\\"") + "\"}";
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            String quoted = result.replace("\\", "\\\\").replace("\"", "\\\"");
            byte[] answer = ((exchange.getRequestURI() + " " + body.toString(StandardCharsets.UTF_8.name())).contains("jm.ShopInfo.getShopInfo")
                    ? "{\"code\":\"0\",\"type\":\"json\",\"result\":\"" + quoted + "\"}"
                    : "{\"code\":\"1\",\"error_response\":{\"gw_code\":\"1\",\"r_zh_desc\":\"no\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        JsonUtils2.init();
    }
}
