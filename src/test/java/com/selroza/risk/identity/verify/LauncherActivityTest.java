package com.selroza.risk.identity.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.selroza.risk.identity.face.activity.VerityFaceInvisibleActivity;
import com.selroza.risk.identity.verify.activity.IdentityPrivacyNormalActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The identity flow's other entry: the launcher fetches the policy of the verification in
 * progress; a policy with consent (authentication_mode 1) opens the consent page, whose confirm,
 * once agreed and with the camera, lets the launcher go on to the still face check.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private HttpServer server;

    @Test
    public void consentThenTheFaceCheck() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v1/config/queryConfig", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] data = ("{\"code\":0,\"data\":{\"extra\":{\"userId\":\"shop_a\"},\"verificationSdk\":{\"config\":{"
                    + "\"sdk_face_identify_strategy\":\"1\",\"privacy_authorization_flag\":true,\"authentication_mode\":1,"
                    + "\"scene_name\":\"店铺认证\"}}}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, data.length);
            exchange.getResponseBody().write(data);
            exchange.close();
        });
        server.start();
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IdentityVerityEngine.getInstance().checkIdentityVerity(host, null,
                "{\"IdentityParams\":{\"businessId\":\"biz-1\",\"verifyToken\":\"tok-1\"}}", (code, msg, token, bundle, json) -> { });
        shadowOf(host).getNextStartedActivity();

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent consent = null;
        for (long end = SystemClock.uptimeMillis() + 5000; consent == null && SystemClock.uptimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            consent = shadowOf(launcher).getNextStartedActivity();
        }
        assertNotNull("the consent page opens", consent);
        assertEquals(IdentityPrivacyNormalActivity.class.getName(), consent.getComponent().getClassName());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        IdentityPrivacyNormalActivity page = Robolectric.buildActivity(IdentityPrivacyNormalActivity.class, consent).setup().get();
        assertEquals("店铺认证", ((TextView) page.findViewById(R.id.jdcn_txt_title)).getText().toString());
        page.findViewById(R.id.jdcn_check_layout).performClick();
        page.findViewById(R.id.identity_jump_button).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        shadowOf(launcher).receiveResult(consent, Activity.RESULT_OK, null);
        assertEquals(VerityFaceInvisibleActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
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
}
