package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.jd.jmworkstation.R;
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
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * An order's vender remark, opened as the order list opens it: the order's detail (through the app's
 * service) replaces the passed remark; a remark of blanks is refused; a new flag and text are saved
 * through the gateway and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderVenderRemarkActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    private HttpServer server;
    private ActivityController<OrderVenderRemarkActivity> controller;
    private ServiceController<JMService> service;
    private int startId;

    @Test
    public void loadsRefusesBlanksAndSavesTheRemark() throws Exception {
        gateway();
        Intent intent = new Intent(app, OrderVenderRemarkActivity.class)
                .putExtra("plugin_token", "tok").putExtra("order_id", 1001L).putExtra("identity", "WAIT_SELLER_STOCK_OUT")
                .putExtra("position", 1).putExtra("flag", 2).putExtra("remark", "先发货");
        controller = Robolectric.buildActivity(OrderVenderRemarkActivity.class, intent).setup();
        OrderVenderRemarkActivity page = controller.get();
        EditText remark = page.findViewById(R.id.editIV);
        assertEquals("先发货", remark.getText().toString());
        serveUntil(() -> "加急发货".equals(remark.getText().toString()));
        assertEquals("加急发货", remark.getText().toString());

        remark.setText("   ");
        page.findViewById(R.id.submitBtn).performClick();
        assertEquals("输入格式错误，请输入汉字、数字、字母", ShadowToast.getTextOfLatestToast());

        remark.setText("周五前发顺丰");
        page.findViewById(R.id.redLayout).performClick();
        int before = calls.size();
        page.findViewById(R.id.submitBtn).performClick();
        serveUntil(page::isFinishing);
        assertEquals("保存备注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        synchronized (calls) {
            List<String> after = calls.subList(before, calls.size());
            assertTrue(after.toString(), after.stream().anyMatch(c -> c.contains("jm.order.modifyVenderRemark")));
        }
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

    /** The gateway: the order's detail with its remark; a remark change succeeds. */
    private void gateway() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            String call = exchange.getRequestURI() + " " + body.toString(StandardCharsets.UTF_8.name());
            synchronized (calls) {
                calls.add(call);
            }
            String result = call.contains("jd.pop.trade.detail")
                    ? "{\"orderId\":1001,\"venderRemarkQueryResult\":{\"venderRemarkInfo\":{\"flag\":2,\"remark\":\"加急发货\"}}}"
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
