package com.selroza.risk.identity.verify.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.selroza.risk.identity.verify.R;
import com.selroza.risk.identity.verify.api.IdentityVerifyService;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * A host asks for a face check (IdentityVerifyService.faceVerify): the capture screen opens, the
 * engine takes a camera frame, the screen posts it to the identity service and answers the host
 * with the service's code and token. Without the camera permission the engine does not start and
 * the host gets -20.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceIdentityActivityTest {

    private HttpServer server;
    private final List<String> bodies = new ArrayList<>();
    private final Object[] result = new Object[2];

    @Test
    public void capturedFaceIsVerifiedAndTheHostAnswered() throws Exception {
        service("{\"code\":0,\"msg\":\"success\",\"data\":{\"token\":\"face-token-1\"}}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<FaceIdentityActivity> screen = open();
        assertEquals("请正对屏幕，保持不动",
                ((TextView) screen.get().findViewById(R.id.oliveapp_step_hint_text)).getText().toString());

        for (long end = SystemClock.uptimeMillis() + 10000; result[0] == null && SystemClock.uptimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(70));
        }
        assertEquals(0, result[0]);
        assertEquals("face-token-1", result[1]);
        assertTrue(screen.get().isFinishing());
        JSONObject sent = new JSONObject(bodies.get(0));
        assertEquals("shop_a", sent.getString("pin"));
        String face = sent.getJSONArray("faceData").getString(0);
        String data = face.substring(face.indexOf(":jdcn:3.0:") + 10, face.length() - 4);
        assertEquals("SFF#" + sha384(data), face.substring(0, face.indexOf(":jdcn:3.0:")));
        screen.pause().stop().destroy();
    }

    @Test
    public void noCameraPermissionAnswersMinus20() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<FaceIdentityActivity> screen = open();
        assertEquals(-20, result[0]);
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
    }

    private ActivityController<FaceIdentityActivity> open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IdentityVerifyService.getInstance().faceVerify(host, "shop_a", (code, msg, token, data) -> {
            result[0] = code;
            result[1] = token;
        });
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FaceIdentityActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(FaceIdentityActivity.class, next).setup();
    }

    @After
    public void tearDown() throws Exception {
        for (String name : new String[]{"mVerifyCallback", "mPinOra2"}) {
            Field field = IdentityVerifyService.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(IdentityVerifyService.getInstance(), null);
        }
        FaceVerifyHelper.getFaceCallback();
        System.clearProperty("jm.api.host");
        if (server != null) {
            server.stop(0);
        }
    }

    private static String sha384(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-384").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** The identity service: keeps each request's body and answers with answer. */
    private void service(String answer) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/f/idAuth", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                body.write(buf, 0, n);
            }
            bodies.add(body.toString("UTF-8"));
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
