package com.fenrelin.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jm.web.webview.EngineViews;
import com.jm.web.webview.JmWebView;
import com.obdanor.protocol.bridge.JmJsBridge;
import com.obdanor.protocol.handler.ScanJsHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A web page's "scanForBankCardNo" (ScanJsHandler, camera granted) goes through the scan ability
 * to the bank card SDK: its camera permission screen fetches the scan config with the page's
 * business data and opens the scanner with it; the engine finds no card in the camera's frames,
 * so at the config's timeout the scanner offers a retry, and quitting tells the page 1001. A
 * config the service refuses ends the scan with 1013.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardScanTest {

    private static final String PARAM =
            "{\"businessId\":\"biz-1\",\"token\":\"tok-1\",\"appName\":\"jm\",\"authorityKey\":\"key-1\"}";

    private HttpServer server;
    private WebView engine;
    private final List<String> bodies = new ArrayList<>();

    @Test
    public void pageScanFetchesTheConfigAndTheScannerTimesOut() throws Exception {
        service("{\"code\":0,\"data\":{\"allInOneVersion\":\"7\",\"configGroupMap\":{"
                + "\"bankcard_algo_sdk\":{\"config\":{\"bankcard_frameNum\":\"12\"}},"
                + "\"bankcard_sdk\":{\"config\":{\"sdk_bankcard_detection_timeout\":\"1\",\"sdk_bankcard_retry_count\":\"2\"}}}}}");
        Activity permission = Robolectric.buildActivity(CameraPermissionActivity.class, pageScan()).setup().get();

        Intent scan = waitForStart(permission);
        assertEquals(CardScannerActivity.class.getName(), scan.getComponent().getClassName());
        JSONObject sent = new JSONObject(bodies.get(0));
        assertEquals("biz-1", sent.getString("businessId"));
        assertEquals("key-1", sent.getString("appAuthorityKey"));
        assertEquals("tok-1", sent.getJSONObject("extra").getString("token"));
        Bundle config = scan.getBundleExtra("config_extra");
        assertEquals(12, config.getBundle("algo_config").getInt("frameNum"));
        assertEquals(0.85f, config.getBundle("algo_config").getFloat("thBlur"), 0.001f);
        assertTrue(permission.isFinishing());

        CardScannerActivity scanner = Robolectric.buildActivity(CardScannerActivity.class, scan).setup().get();
        assertFalse(scanner.isFinishing());
        assertEquals("请将银行卡正面放入框内", ((TextView) scanner.findViewById(R.id.tv_title)).getText().toString());
        // the engine finds no card in the camera's frames: after the config's 1 s the scan offers a retry
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("未能识别到银行卡，是否重试？", ((TextView) dialog.findViewById(R.id.bankcard_dialog_content)).getText().toString());
        dialog.findViewById(R.id.bankcard_dialog_right).performClick();
        assertTrue(scanner.isFinishing());
        waitUntil(() -> shadowOf(engine).getLastEvaluatedJavascript() != null);
        assertTrue(answer(), answer().contains("\"resultCode\":1001"));
    }

    @Test
    public void refusedConfigEndsTheScan() throws Exception {
        service("{\"code\":1001,\"msg\":\"token is required\",\"data\":null}");
        Activity permission = Robolectric.buildActivity(CameraPermissionActivity.class, pageScan()).setup().get();

        waitUntil(() -> shadowOf(engine).getLastEvaluatedJavascript() != null);
        assertTrue(answer(), answer().contains("\"resultCode\":1013"));
        assertTrue(permission.isFinishing());
        assertNull(shadowOf(permission).getNextStartedActivity());
    }

    /** A page with the scan bridge asks for a bank card scan: the permission screen's intent. */
    private Intent pageScan() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JmWebView web = new JmWebView(page, true);
        page.setContentView(web);
        web.registerHandler(new ScanJsHandler(web));
        engine = EngineViews.of(web);
        JmJsBridge bridge = (JmJsBridge) shadowOf(engine).getJavascriptInterface(JmWebView.BRIDGE_NAME);
        bridge.doCallNative("[{\"command\":\"scanForBankCardNo\",\"param\":" + PARAM + ",\"callbackId\":\"3\"}]");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CameraPermissionActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The page's last answer, without the JSON-in-script escapes. */
    private String answer() {
        return shadowOf(engine).getLastEvaluatedJavascript().replace("\\", "");
    }

    private Intent waitForStart(Activity activity) throws InterruptedException {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = SystemClock.uptimeMillis() + 5000; !done.getAsBoolean() && SystemClock.uptimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The bank card config service: keeps each request's body and answers with answer. */
    private void service(String answer) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v2/config/queryConfig", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                body.write(buf, 0, n);
            }
            bodies.add(body.toString("UTF-8"));
            byte[] data = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, data.length);
            exchange.getResponseBody().write(data);
            exchange.close();
        });
        server.start();
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        System.clearProperty("jm.api.host");
        if (server != null) {
            server.stop(0);
        }
    }
}
