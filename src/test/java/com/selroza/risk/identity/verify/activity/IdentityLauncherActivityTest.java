package com.selroza.risk.identity.verify.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.selroza.risk.identity.face.view.R;
import com.selroza.risk.identity.verify.IdentityVerityEngine;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A page asks for an identity verification as the main process's idRecognition action does
 * (IdentityVerityEngine with the host's parameters): the launcher screen fetches the policy config with the verify token; the
 * service refuses the device (1183), the screen shows the service's prompt, and its acknowledge
 * button answers the host with code 6 and the token and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityLauncherActivityTest {

    private HttpServer server;
    private final List<String> bodies = new ArrayList<>();

    @Test
    public void refusedDeviceShowsThePromptAndAnswersTheHost() throws Exception {
        service("{\"code\":1183,\"msg\":\"risk\",\"data\":{\"promptMsg\":\"当前设备存在风险\",\"extra\":{\"userId\":\"shop_a\"}}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Object[] result = new Object[2];
        IdentityVerityEngine.getInstance().checkIdentityVerity(host, null,
                "{\"IdentityParams\":{\"businessId\":\"biz-1\",\"appName\":\"jm\",\"appAuthorityKey\":\"key\",\"verifyToken\":\"tok-1\",\"extension\":\"\"}}",
                (code, msg, token, bundle, json) -> {
                    result[0] = code;
                    result[1] = token;
                });

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(IdentityLauncherActivity.class.getName(), next.getComponent().getClassName());
        IdentityLauncherActivity launcher = Robolectric.buildActivity(IdentityLauncherActivity.class, next).setup().get();
        Dialog dialog = null;
        for (long end = SystemClock.uptimeMillis() + 5000; dialog == null && SystemClock.uptimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
        }
        assertNotNull("the refusal is shown", dialog);
        assertEquals("当前设备存在风险", ((TextView) dialog.findViewById(R.id.identity_dialog_message)).getText().toString());
        JSONObject sent = new JSONObject(bodies.get(0));
        assertEquals("biz-1", sent.getString("businessId"));
        assertEquals("tok-1", sent.getJSONObject("extra").getString("token"));

        dialog.findViewById(R.id.identity_dialog_sure_know).performClick();
        assertEquals(6, result[0]);
        assertEquals("tok-1", result[1]);
        assertTrue(launcher.isFinishing());
    }

    @After
    public void tearDown() {
        IdentityVerityEngine.getInstance().release();
        System.clearProperty("jm.api.host");
        if (server != null) {
            server.stop(0);
        }
    }

    /** The policy config service: keeps each request's body and answers with answer. */
    private void service(String answer) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v1/config/queryConfig", exchange -> {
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
}
