package com.jd.aips.idcardnfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.jd.aips.idcardnfc.entity.IdCardNfcParams;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The NFC ID card check against the stand-in server: launched as its caller launches it, the reader
 * stand-in reads a card, the launcher fetches the card (/f/nfc/queryAllAuthInfo) and shows it, and
 * its confirmation uploads the pictures (/f/nfc/uploadIdCardImage): the caller gets code 0 and the
 * token, and the server keeps the pictures under the token.
 */
@RunWith(RobolectricTestRunner.class)
public class IdCardNfcLauncherTest {

    private Process server;
    private File data;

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
        System.clearProperty("jm.api.host");
        server.destroy();
    }

    @Test
    public void readCardIsConfirmedAndItsPicturesUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle init = new Bundle();
        init.putString("appName", "jm");
        init.putString("appAuthorityKey", "key");
        init.putString("businessId", "biz-nfc");
        init.putString("verifyToken", "tok-nfc");
        init.putString("server_data", "{\"idcardNfcSdk\":{\"config\":{\"idcard_nfc_appid\":\"app\",\"idcard_nfc_ip\":\"127.0.0.1\","
                + "\"idcard_nfc_port\":\"9000\",\"idcard_nfc_envCode\":\"1\"}}}");
        Bundle[] result = {null};
        IdCardNfcEngine.launch(app, new IdCardNfcParams(init), bundle -> result[0] = bundle);
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class, started).setup();

        AlertDialog card = null;
        for (long deadline = System.currentTimeMillis() + 10_000; card == null && System.currentTimeMillis() < deadline; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            card = (AlertDialog) ShadowDialog.getLatestDialog();
        }
        assertNotNull(card);
        card.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (long deadline = System.currentTimeMillis() + 10_000; !launcher.get().isFinishing() && System.currentTimeMillis() < deadline; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        launcher.pause().stop().destroy();

        assertEquals(0, result[0].getInt("code"));
        assertEquals("tok-nfc", result[0].getString("token"));
        JSONObject state = new JSONObject(new String(Files.readAllBytes(new File(data, "state.json").toPath()), StandardCharsets.UTF_8));
        assertTrue(state.getJSONObject("nfc_images").getJSONArray("tok-nfc").getJSONObject(0).getInt("face") > 0);
    }
}
