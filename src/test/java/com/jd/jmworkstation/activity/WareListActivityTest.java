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
import com.jd.jmworkstation.service.ApiConstants;
import com.jd.jmworkstation.service.JMService;
import com.jm.ui.components.DialogCallback;
import com.jm.ui.components.JmDialogView;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The wares on sale, as the ware entry screen opens the list: the app's service asks the gateway for
 * the first page; both wares show, then the "no more" footer; a ware without its category's name
 * gets it asked for; a ware's detail opens with its id and stock.
 */
@RunWith(RobolectricTestRunner.class)
public class WareListActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    private HttpServer server;
    private ActivityController<WareListActivity> controller;
    private ActivityController<WareDetailActivity> detail;
    private ServiceController<JMService> service;
    private int startId;

    @Test
    public void listsTheWaresAndOpensADetail() throws Exception {
        gateway();
        Intent intent = new Intent(app, WareListActivity.class).putExtra("isOnsales", true).putExtra("plugin_token", "tok");
        int before = calls.size();
        controller = Robolectric.buildActivity(WareListActivity.class, intent).setup();
        WareListActivity page = controller.get();
        RecyclerView list = page.findViewById(R.id.recycler_wareOnsalesList);
        serveUntil(() -> list.getAdapter() != null && list.getChildCount() == 3);

        assertEquals("在售商品", ((TextView) page.findViewById(R.id.toptext)).getText().toString());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("纯棉T恤", ((TextView) list.getChildAt(0).findViewById(R.id.ware_title)).getText().toString());
        assertEquals("没有更多商品了", ((TextView) list.getChildAt(2).findViewById(R.id.ware_tail_text)).getText().toString());
        TextView category = list.getChildAt(1).findViewById(R.id.ware_category);
        serveUntil(() -> "鞋靴".equals(category.getText().toString()));
        assertEquals("鞋靴", category.getText().toString());
        synchronized (calls) {
            List<String> after = calls.subList(before, calls.size());
            assertTrue(after.toString(), after.stream().anyMatch(c -> c.contains("jingdong.jm.ware.list.get")));
        }

        list.getChildAt(1).findViewById(R.id.ware_detail).performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(WareDetailActivity.class.getName(), open.getComponent().getClassName());
        detail = Robolectric.buildActivity(WareDetailActivity.class, open).setup();
        assertEquals("商品编号：3002", ((TextView) detail.get().findViewById(R.id.ware_detail_id)).getText().toString());
        assertEquals("库存：0", ((TextView) detail.get().findViewById(R.id.ware_detail_stock)).getText().toString());
    }

    @Test
    public void takesOffTheWaresToggledOneAfterTheOther() throws Exception {
        gateway();
        Intent intent = new Intent(app, WareListActivity.class).putExtra("isOnsales", true).putExtra("plugin_token", "tok");
        controller = Robolectric.buildActivity(WareListActivity.class, intent).setup();
        WareListActivity page = controller.get();
        RecyclerView list = page.findViewById(R.id.recycler_wareOnsalesList);
        serveUntil(() -> list.getAdapter() != null && list.getChildCount() == 3);
        TextView category = list.getChildAt(1).findViewById(R.id.ware_category);
        serveUntil(() -> "鞋靴".equals(category.getText().toString()));

        // Both wares are taken off sale before the first answer comes back.
        list.getChildAt(0).findViewById(R.id.ware_toggle).performClick();
        confirm();
        list.getChildAt(1).findViewById(R.id.ware_toggle).performClick();
        confirm();
        List<Intent> toggles = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            if (ApiConstants.TOGGLE_WARE_URL.equals(next.getAction())) {
                toggles.add(next);
            }
        }
        assertEquals(2, toggles.size());
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        serve(toggles.get(0));
        serveUntil(() -> adapter.getItemCount() == 2);
        serve(toggles.get(1));
        serveUntil(() -> adapter.getItemViewType(0) != 0);

        // Only the placeholder of an empty list is left: neither ware stays on sale.
        assertEquals(1, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(0));
    }

    @After
    public void tearDown() {
        if (detail != null) {
            detail.pause().stop().destroy();
        }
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** Confirms the dialog that is open. */
    private void confirm() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        JmDialogView ask = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof JmDialogView && dialog.isShowing()) ask = (JmDialogView) dialog;
        }
        Field listener = JmDialogView.class.getDeclaredField("wrapperListener");
        listener.setAccessible(true);
        ((DialogCallback) listener.get(ask)).onConfirm(ask);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands one request to JMService, as Android would. */
    private void serve(Intent next) {
        if (service == null) {
            service = Robolectric.buildService(JMService.class, next).create();
        }
        service.withIntent(next).startCommand(0, ++startId);
    }

    /** The gateway: two wares on sale (the second's category unnamed), and the category's name. */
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
            String wares = "[{\"wareId\":3001,\"title\":\"纯棉T恤\",\"jdPrice\":99.0,\"stockNum\":5,\"categoryId\":11,\"categoryName\":\"服装\"},"
                    + "{\"wareId\":3002,\"title\":\"运动鞋\",\"jdPrice\":299.0,\"stockNum\":0,\"categoryId\":12}]";
            String result = call.contains("jingdong.jm.ware.list.get")
                    ? "{\"totalNum\":2,\"wareInfos\":" + wares + "}"
                    : call.contains("jingdong.jm.ware.sale.update")
                    ? "{\"success\":true}"
                    : "{\"id\":12,\"name\":\"鞋靴\"}";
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
