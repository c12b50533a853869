package com.selroza.risk.identity.face.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.selroza.risk.identity.face.VerityFaceEngine;
import com.selroza.risk.identity.verify.IdentityVerityEngine;
import com.selroza.risk.identity.verify.activity.IdentityLauncherActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The full-screen action face check, opened by name with the policy and the host's parameters that
 * the identity flow fetched: the engine takes a camera frame, the check sends it to the verify
 * service (stubs/server/jm_server.py) with the host's token and answers the host 0 with the token.
 */
@RunWith(RobolectricTestRunner.class)
public class VerityFaceNormalActivityTest {

    private Process server;
    private File data;
    private final Object[] result = new Object[2];

    @Before
    public void setUp() throws Exception {
        int http;
        int tcp;
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            http = a.getLocalPort();
            tcp = b.getLocalPort();
        }
        data = Files.createTempDirectory("jmdata").toFile();
        server = new ProcessBuilder("python3", "stubs/server/jm_server.py", "--http-port", String.valueOf(http),
                "--tcp-port", String.valueOf(tcp), "--data", data.getAbsolutePath()).redirectErrorStream(true)
                .redirectOutput(new File(data, "server.log")).start();
        for (long deadline = System.currentTimeMillis() + 10_000; ; Thread.sleep(100)) {
            try (Socket ignored = new Socket("127.0.0.1", http)) {
                break;
            } catch (java.io.IOException e) {
                if (System.currentTimeMillis() > deadline) throw e;
            }
        }
        System.setProperty("jm.api.host", "http://127.0.0.1:" + http + "/");
    }

    @After
    public void tearDown() {
        IdentityVerityEngine.getInstance().release();
        System.clearProperty("jm.api.host");
        server.destroy();
    }

    @Test
    public void actionCheckVerifiesTheFaceAndAnswersTheHost() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IdentityVerityEngine.getInstance().checkIdentityVerity(host, null,
                "{\"IdentityParams\":{\"businessId\":\"biz-1\",\"appName\":\"jm\",\"appAuthorityKey\":\"key\",\"verifyToken\":\"tok-1\",\"extension\":\"\"}}",
                (code, msg, token, bundle, json) -> {
                    result[0] = code;
                    result[1] = token;
                });
        IdentityLauncherActivity launcher = Robolectric.buildActivity(IdentityLauncherActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        for (long end = SystemClock.uptimeMillis() + 5000; shadowOf(launcher).getNextStartedActivity() == null
                && SystemClock.uptimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent intent = new Intent(host, VerityFaceNormalActivity.class)
                .putExtra("PolicyConfigForServer", VerityFaceEngine.getInstance().getPolicyConfigForServer())
                .putExtra("IdentitySdkParams", VerityFaceEngine.getInstance().getIdentitySdkParams());
        ActivityController<VerityFaceNormalActivity> check = Robolectric.buildActivity(VerityFaceNormalActivity.class, intent).setup();
        for (long end = SystemClock.uptimeMillis() + 15000; result[0] == null && SystemClock.uptimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(70));
        }
        assertEquals(0, result[0]);
        assertEquals("tok-1", result[1]);
        assertTrue(check.get().isFinishing());
        JSONObject state = new JSONObject(new String(Files.readAllBytes(new File(data, "state.json").toPath()), StandardCharsets.UTF_8));
        assertNotNull(state.getJSONObject("identity_verifies").get("tok-1"));
        check.pause().stop().destroy();
    }
}
