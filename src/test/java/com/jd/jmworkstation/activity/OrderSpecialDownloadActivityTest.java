package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.service.JMService;
import com.meltatix.application.AppActivityManager;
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
 * The special order download, opened directly with the plugin's extras: an order number that is no
 * number is refused; a number is downloaded through the app's service and, with its warehouse id
 * answered, the order's detail opens.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSpecialDownloadActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private ActivityController<OrderSpecialDownloadActivity> controller;
    private ServiceController<JMService> service;
    private int startId;

    @Test
    public void refusesLettersThenOpensTheDownloadedOrder() throws Exception {
        gateway();
        Intent intent = new Intent(app, OrderSpecialDownloadActivity.class).putExtra("plugin_token", "tok");
        controller = Robolectric.buildActivity(OrderSpecialDownloadActivity.class, intent).setup();
        OrderSpecialDownloadActivity page = controller.get();
        // The app's lifecycle tracker (started with the app after the privacy consent) keeps the open screens.
        AppActivityManager.getInstance().addActivity(page);
        EditText orderId = page.findViewById(R.id.editIV);
        assertFalse(page.findViewById(R.id.submitBtn).isEnabled());

        orderId.setText("40a1");
        page.findViewById(R.id.submitBtn).performClick();
        assertEquals("订单号只能是数字", ShadowToast.getTextOfLatestToast());

        orderId.setText("4001");
        assertTrue(page.findViewById(R.id.submitBtn).isEnabled());
        page.findViewById(R.id.submitBtn).performClick();
        Intent[] opened = new Intent[1];
        serveUntil(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(OrderDetailActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(4001L, opened[0].getLongExtra("order_id", 0));
    }

    @Test
    public void refusesANumberTooLongForAnOrderId() {
        Intent intent = new Intent(app, OrderSpecialDownloadActivity.class).putExtra("plugin_token", "tok");
        controller = Robolectric.buildActivity(OrderSpecialDownloadActivity.class, intent).setup();
        OrderSpecialDownloadActivity page = controller.get();
        ((EditText) page.findViewById(R.id.editIV)).setText("12345678901234567890");
        page.findViewById(R.id.submitBtn).performClick();
        assertEquals("订单号只能是数字", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
            AppActivityManager.getInstance().removeActivity(controller.get());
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
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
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

    /** The gateway: the order's detail, kept in store 1. */
    private void gateway() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            String result = "{\"orderId\":4001,\"storeId\":\"1\",\"orderState\":\"WAIT_SELLER_STOCK_OUT\"}";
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
