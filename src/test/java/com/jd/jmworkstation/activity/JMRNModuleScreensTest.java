package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.react.ReactRootView;
import com.jd.jmworkstation.R;
import com.meltatix.utils.JsonUtils2;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The older app's React Native module list (opened directly: nothing in the app's navigation opens
 * it) against a small gateway in the test that answers the module upgrade call (RN2048 has a new
 * package, which it serves; any other module is refused).
 */
@RunWith(RobolectricTestRunner.class)
public class JMRNModuleScreensTest {
    private HttpServer server;
    private ActivityController<JMRNActivityBase> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.clearProperty("jm.api.host");
        if (server != null) {
            server.stop(0);
        }
    }

    private void startGateway() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/bundles/RN2048.zip", ex -> {
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                out.putNextEntry(new ZipEntry("index.android.bundle"));
                out.write("AppRegistry.registerComponent('RN2048')".getBytes(StandardCharsets.UTF_8));
            }
            ex.sendResponseHeaders(200, zip.size());
            ex.getResponseBody().write(zip.toByteArray());
            ex.close();
        });
        server.createContext("/", ex -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                in.transferTo(out);
            }
            String form = (ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery() + "&")
                    + out.toString("UTF-8");
            String method = "";
            JSONObject body = new JSONObject();
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                String value = kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
                if (kv[0].equals("method")) {
                    method = value;
                } else if (kv[0].equals("360buy_param_json") && !value.isEmpty()) {
                    body = JSON.parseObject(new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8));
                }
            }
            JSONObject result = new JSONObject();
            if (!method.equals("jingdong.jm.rn.module.upgrade")) {
                result.put("code", 0); // another test's late call
            } else if ("RN2048".equals(body.getString("moduleName"))) {
                result.put("code", 1);
                result.put("modules", JSON.parseArray("[{moduleName:'RN2048',needUpgrade:true,upgradePath:'"
                        + base + "bundles/RN2048.zip'}]"));
            } else {
                result.put("code", 0);
                result.put("desc", "模块不存在");
            }
            JSONObject answer = new JSONObject();
            answer.put("code", "0");
            answer.put("result", result.toJSONString());
            byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        System.setProperty("jm.api.host", base);
        JsonUtils2.init();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50); // the answers come on worker threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private RecyclerView openList() throws Exception {
        startGateway();
        controller = Robolectric.buildActivity(JMRNActivityBase.class).setup();
        RecyclerView rows = controller.get().findViewById(R.id.recyclerview);
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    @Test
    public void tappedModuleIsUpgradedAndItsDownloadedBundleStartsInTheModulePage() throws Exception {
        RecyclerView rows = openList();
        assertEquals(4, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
        assertEquals("RN2048", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_key)).getText().toString());
        assertEquals("测试版本", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_desc)).getText().toString());

        rows.getChildAt(2).performClick();
        JMRNActivityBase activity = controller.get();
        waitUntil(() -> activity.findViewById(R.id.react_view) != null
                && ((ReactRootView) activity.findViewById(R.id.react_view)).getJSModuleName() != null);
        ReactRootView module = activity.findViewById(R.id.react_view);
        assertEquals("RN2048", module.getJSModuleName());
        String bundle = module.getReactInstanceManager().getJSBundle();
        assertTrue(bundle, bundle.endsWith("rn/RN2048/index.android.bundle") && new File(bundle).isFile());
        assertTrue(module.getReactInstanceManager().hasStartedCreatingInitialContext());
    }

    @Test
    public void refusedUpgradeTellsWhyAndOpensNoModule() throws Exception {
        RecyclerView rows = openList();
        rows.getChildAt(3).performClick(); // the old JDReactFWMarket: its upgrade is asked for
        waitUntil(() -> "模块不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("模块不存在", ShadowToast.getTextOfLatestToast());
        assertNull(controller.get().findViewById(R.id.react_view));
    }
}
