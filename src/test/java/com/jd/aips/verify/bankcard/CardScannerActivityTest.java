package com.jd.aips.verify.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The identity SDK's bank card scan against the stand-in server: verify fetches the business's scan
 * config (/api/v2/config/queryConfig) and opens the scanner, which shows the config's privacy
 * statement; the detector finds no card, so at the config's timeout the scanner offers a retry, and
 * cancelling it answers the caller 1001.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CardScannerActivityTest {

    private Process server;
    private File data;
    private ActivityController<CardScannerActivity> scanner;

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
        if (scanner != null) scanner.pause().stop().destroy();
        System.clearProperty("jm.api.host");
        server.destroy();
    }

    @Test
    public void scannerShowsTheConfigAndOffersRetryAtItsTimeout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle params = new Bundle();
        params.putString("appName", "jm");
        params.putString("appAuthorityKey", "key-1");
        params.putString("businessId", "biz-card");
        params.putString("verifyToken", "tok-card");
        Object[] result = {null, null};
        BankCardVerifyEngine.getInstance().verify(app, params, (code, message, bundle) -> {
            result[0] = code;
            result[1] = message;
        }, null);
        Intent started = null;
        for (long deadline = System.currentTimeMillis() + 10_000; started == null && System.currentTimeMillis() < deadline; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(CardScannerActivity.class.getName(), started.getComponent().getClassName());
        JSONObject state = new JSONObject(new String(Files.readAllBytes(new File(data, "state.json").toPath()), StandardCharsets.UTF_8));
        assertEquals("tok-card", state.getJSONObject("bankcard_configs").getJSONArray("biz-card").getJSONObject(0).getString("token"));

        scanner = Robolectric.buildActivity(CardScannerActivity.class, started).setup();
        CardScannerActivity activity = scanner.get();
        assertFalse(activity.isFinishing());
        assertEquals("银行卡信息仅用于jm本次识别", ((TextView) activity.findViewById(R.id.tv_tips)).getText().toString());

        // the stand-in server's default timeout is 15 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(retry);
        assertEquals(activity.getString(R.string.cn_tip_recognition_timeout_content), shadowOf(retry).getMessage().toString());
        retry.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(1001, result[0]);
    }
}
