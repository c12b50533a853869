package com.selroza.risk.identity.face.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.selroza.risk.identity.face.R;
import com.selroza.risk.identity.verify.IdentityVerityEngine;
import com.selroza.risk.identity.verify.activity.IdentityLauncherActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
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
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A page asks for an identity verification (IdentityVerityEngine with the host's parameters); the
 * policy service answers a still check, so the launcher opens the no-feel face check: the engine
 * takes a camera frame, the check sends it to the verify service with the host's token, shows its
 * success and answers the host 0 with the token. A face that the service refuses shows its prompt
 * with a retry, and cancelling answers the host 3. Without the camera permission the engine does not
 * start and the host gets 8.
 */
@RunWith(RobolectricTestRunner.class)
public class VerityFaceInvisibleActivityTest {

    private static final String POLICY = "{\"code\":0,\"msg\":\"success\",\"data\":{\"promptMsg\":\"\",\"extra\":{\"userId\":\"shop_a\"},"
            + "\"verificationSdk\":{\"config\":{\"sdk_face_identify_strategy\":\"1\",\"sdk_face_detection_timeout\":\"10\"}}}}";

    private HttpServer server;
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private final Object[] result = new Object[2];
    private String verifyAnswer = "{\"code\":0,\"msg\":\"success\",\"data\":{\"verifyId\":\"v-1\"}}";

    @Test
    public void stillCheckPolicyVerifiesTheFaceAndAnswersTheHost() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<VerityFaceInvisibleActivity> check = open();
        for (long end = SystemClock.uptimeMillis() + 10000; result[0] == null && SystemClock.uptimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(70));
        }
        assertEquals(0, result[0]);
        assertEquals("tok-1", result[1]);
        assertEquals("验证成功", ((TextView) check.get().findViewById(R.id.vf_check_text)).getText().toString());
        assertTrue(check.get().isFinishing());
        JSONObject sent = new JSONObject(bodies.get("/f/securityAutoIdauth"));
        assertEquals("tok-1", sent.getString("token"));
        String face = sent.getJSONArray("faceData").getString(0);
        String data = face.substring(face.indexOf(":jdin:1.0:") + 10);
        assertEquals("SFF#" + md5(data), face.substring(0, face.indexOf(":jdin:1.0:")));
        check.pause().stop().destroy();
    }

    @Test
    public void refusedFaceOffersARetryAndCancelAnswersThree() throws Exception {
        verifyAnswer = "{\"code\":1002,\"msg\":\"face data invalid\",\"data\":{\"promptMsg\":\"人脸数据无效，请重试\"}}";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<VerityFaceInvisibleActivity> check = open();
        Dialog dialog = null;
        for (long end = SystemClock.uptimeMillis() + 10000; dialog == null && SystemClock.uptimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(70));
            dialog = ShadowDialog.getLatestDialog();
        }
        assertNotNull("the refusal is shown", dialog);
        assertEquals("人脸数据无效，请重试", ((TextView) dialog.findViewById(R.id.identity_dialog_message)).getText().toString());
        assertEquals("再试一次", ((TextView) dialog.findViewById(R.id.identity_dialog_positive)).getText().toString());
        assertEquals(null, result[0]);
        dialog.findViewById(R.id.identity_dialog_negtive).performClick();
        assertEquals(3, result[0]);
        assertTrue(check.get().isFinishing());
        check.pause().stop().destroy();
    }

    @Test
    public void noCameraPermissionAnswersEight() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<VerityFaceInvisibleActivity> check = open();
        assertEquals(8, result[0]);
        assertTrue(check.get().isFinishing());
        check.pause().stop().destroy();
    }

    /** The host asks for a verification; the launcher fetches the policy and opens the check. */
    private ActivityController<VerityFaceInvisibleActivity> open() throws Exception {
        service();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IdentityVerityEngine.getInstance().checkIdentityVerity(host, null,
                "{\"IdentityParams\":{\"businessId\":\"biz-1\",\"appName\":\"jm\",\"appAuthorityKey\":\"key\",\"verifyToken\":\"tok-1\",\"extension\":\"\"}}",
                (code, msg, token, bundle, json) -> {
                    result[0] = code;
                    result[1] = token;
                });
        IdentityLauncherActivity launcher = Robolectric.buildActivity(IdentityLauncherActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Intent next = null;
        for (long end = SystemClock.uptimeMillis() + 5000; next == null && SystemClock.uptimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(launcher).getNextStartedActivity();
        }
        assertNotNull("the policy leads to the face check", next);
        assertEquals(VerityFaceInvisibleActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        return Robolectric.buildActivity(VerityFaceInvisibleActivity.class, next).setup();
    }

    @After
    public void tearDown() {
        IdentityVerityEngine.getInstance().release();
        System.clearProperty("jm.api.host");
        if (server != null) {
            server.stop(0);
        }
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** The policy and verify services: keep each request's body and answer a still check, then verifyAnswer. */
    private void service() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        for (String path : new String[]{"/api/v1/config/queryConfig", "/f/securityAutoIdauth"}) {
            server.createContext(path, exchange -> {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) != -1; ) {
                    body.write(buf, 0, n);
                }
                bodies.put(path, body.toString("UTF-8"));
                String answer = path.startsWith("/f/") ? verifyAnswer : POLICY;
                byte[] out = answer.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, out.length);
                exchange.getResponseBody().write(out);
                exchange.close();
            });
        }
        server.start();
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
