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

import com.fenrelin.fcsdk.FsEngine;
import com.selroza.risk.identity.face.R;
import com.selroza.risk.identity.face.bean.IntentMemoryData;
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
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A page asks for an identity verification; the policy service answers an action check, so the
 * launcher opens the face check: the engine takes a camera frame, the check sends it to the verify
 * service with the host's token and answers the host 0 with it. A refused face offers a retry while
 * the policy allows one, and the retry checks the face again; an unanswered verify with no retry
 * left answers 1. With the colourful check on, the screen flashes the policy's colours and keeps a
 * frame under each before it verifies. Without the camera permission the engine does not start and
 * the host gets 4.
 */
@RunWith(RobolectricTestRunner.class)
public class VerityFaceCheckActivityTest {

    private static final String ACTION_CHECK = "{\"sdk_face_identify_strategy\":\"2\",\"sdk_face_detection_timeout\":\"10\","
            + "\"sdk_verification_retry_count\":\"1\"%s}";

    private HttpServer server;
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private final List<String> verifyAnswers = new CopyOnWriteArrayList<>();
    private final Object[] result = new Object[2];
    private String policy;

    @Test
    public void actionCheckPolicyVerifiesTheFaceAndAnswersTheHost() throws Exception {
        policy(String.format(ACTION_CHECK, ""), "");
        verifyAnswers.add("{\"code\":0,\"msg\":\"success\",\"data\":{\"verifyId\":\"v-1\"}}");
        ActivityController<VerityFaceCheckActivity> check = open(true);
        assertEquals("请正对屏幕，保持不动",
                ((TextView) check.get().findViewById(R.id.oliveapp_step_hint_text)).getText().toString());
        waitForResult();
        assertEquals(0, result[0]);
        assertEquals("tok-1", result[1]);
        assertTrue(check.get().isFinishing());
        JSONObject sent = new JSONObject(bodies.get("/f/securityAutoIdauth"));
        assertEquals("tok-1", sent.getString("token"));
        assertTrue(sent.getJSONArray("faceData").getString(0).startsWith("SFF#"));
        check.pause().stop().destroy();
    }

    @Test
    public void refusedFaceIsCheckedAgainOnRetry() throws Exception {
        policy(String.format(ACTION_CHECK, ""), "");
        verifyAnswers.add("{\"code\":1002,\"msg\":\"face data invalid\",\"data\":{\"promptMsg\":\"人脸数据无效，请重试\"}}");
        verifyAnswers.add("{\"code\":0,\"msg\":\"success\",\"data\":{\"verifyId\":\"v-2\"}}");
        ActivityController<VerityFaceCheckActivity> check = open(true);
        Dialog dialog = null;
        for (long end = SystemClock.uptimeMillis() + 10000; dialog == null && SystemClock.uptimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(70));
            dialog = ShadowDialog.getLatestDialog();
        }
        assertNotNull("the refusal is shown", dialog);
        assertEquals("人脸数据无效，请重试", ((TextView) dialog.findViewById(R.id.identity_dialog_message)).getText().toString());
        assertEquals(null, result[0]);
        dialog.findViewById(R.id.identity_dialog_positive).performClick();
        waitForResult();
        assertEquals(0, result[0]);
        assertTrue(verifyAnswers.isEmpty());
        check.pause().stop().destroy();
    }

    @Test
    public void unansweredVerifyWithNoRetryLeftAnswersOne() throws Exception {
        policy(String.format(ACTION_CHECK, "").replace("retry_count\":\"1", "retry_count\":\"0"), "");
        verifyAnswers.add("");
        ActivityController<VerityFaceCheckActivity> check = open(true);
        waitForResult();
        assertEquals(1, result[0]);
        assertTrue(check.get().isFinishing());
        check.pause().stop().destroy();
    }

    @Test
    public void colourfulCheckKeepsAFrameUnderEachColour() throws Exception {
        policy(String.format(ACTION_CHECK, ",\"facedazzle_flag\":\"true\""),
                ",\"faceDazzleSdk\":{\"config\":{\"facedazzle_time\":\"200\",\"face_dazzle_rules\":"
                        + "[{\"face_dazzle_colours\":[\"#FF0000\",\"#00FF00\",\"#0000FF\"]}]}}");
        verifyAnswers.add("{\"code\":0,\"msg\":\"success\",\"data\":{\"verifyId\":\"v-3\"}}");
        ActivityController<VerityFaceCheckActivity> check = open(true);
        waitForResult();
        assertEquals(0, result[0]);
        assertEquals(3, IntentMemoryData.colorfulStrList.size());
        assertEquals("#0000FF", IntentMemoryData.colorfulStrList.get(2));
        check.pause().stop().destroy();
    }

    @Test
    public void noCameraPermissionAnswersFour() throws Exception {
        policy(String.format(ACTION_CHECK, ""), "");
        ActivityController<VerityFaceCheckActivity> check = open(false);
        assertEquals(4, result[0]);
        assertEquals("", result[1]);
        assertTrue(check.get().isFinishing());
        check.pause().stop().destroy();
    }

    private void policy(String verificationConfig, String sections) {
        policy = "{\"code\":0,\"msg\":\"success\",\"data\":{\"promptMsg\":\"\",\"extra\":{\"userId\":\"shop_a\"},"
                + "\"verificationSdk\":{\"config\":" + verificationConfig + "},"
                + "\"faceSdk\":{\"config\":{\"face_action_rules\":[{\"face_actions\":[\"1003\"]}],\"face_action_timeout_1003\":\"8\"}}"
                + sections + "}}";
    }

    private void waitForResult() throws Exception {
        for (long end = SystemClock.uptimeMillis() + 15000; result[0] == null && SystemClock.uptimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(70));
        }
    }

    /** The host asks for a verification; the launcher fetches the policy and opens the check. */
    private ActivityController<VerityFaceCheckActivity> open(boolean camera) throws Exception {
        if (camera) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        }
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
        assertEquals(VerityFaceCheckActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(VerityFaceCheckActivity.class, next).setup();
    }

    @After
    public void tearDown() {
        IdentityVerityEngine.getInstance().release();
        FsEngine.getInstance().release();
        IntentMemoryData.clearMemory();
        System.clearProperty("jm.api.host");
        if (server != null) {
            server.stop(0);
        }
    }

    /** The policy and verify services: keep each request's body, answer the policy, then the verify answers in turn. */
    private void service() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        for (String path : new String[]{"/api/v1/config/queryConfig", "/f/securityAutoIdauth", "/f/uploadVerifyRecord"}) {
            server.createContext(path, exchange -> {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) != -1; ) {
                    body.write(buf, 0, n);
                }
                bodies.put(path, body.toString("UTF-8"));
                String answer = path.equals("/f/securityAutoIdauth") ? verifyAnswers.remove(0)
                        : path.startsWith("/f/") ? "{\"code\":0}" : policy;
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
