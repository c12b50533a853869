package com.jd.aips.verify.idcardnfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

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

/**
 * The NFC check's other version against the stand-in server: verify opens the launcher, the reader
 * stand-in reads a card, the launcher fetches it (/f/nfc/queryAllAuthInfo), makes its pictures and
 * uploads them (/f/nfc/uploadIdCardImage): the host gets code 0 with the read's verify id.
 */
@RunWith(RobolectricTestRunner.class)
public class IdCardNfcVerifyLauncherTest {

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
    public void readCardIsFetchedAndItsPicturesUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IdCardNfcVerifyConfig config = new IdCardNfcVerifyConfig();
        config.idcardNfcSdk.config.idcard_nfc_appid = "app";
        config.idcardNfcSdk.config.idcard_nfc_ip = "127.0.0.1";
        config.idcardNfcSdk.config.idcard_nfc_port = 9000;
        Bundle params = new Bundle();
        params.putString("businessId", "biz-nfc2");
        params.putString("verifyToken", "tok-nfc2");
        params.putSerializable("verifyConfig", config);
        Object[] result = {null, null};
        IdCardNfcVerifyEngine.getInstance().verify(app, params, (code, msg, bundle) -> {
            result[0] = code;
            result[1] = bundle;
        }, null);
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class, started).setup();
        for (long deadline = System.currentTimeMillis() + 10_000; !launcher.get().isFinishing() && System.currentTimeMillis() < deadline; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        launcher.pause().stop().destroy();

        assertEquals(0, result[0]);
        JSONObject state = new JSONObject(new String(Files.readAllBytes(new File(data, "state.json").toPath()), StandardCharsets.UTF_8));
        JSONObject read = state.getJSONObject("nfc_sessions").getJSONObject(state.getJSONObject("nfc_sessions").keys().next());
        assertEquals(read.getString("verifyId"), ((Bundle) result[1]).getString("verifyId"));
        assertTrue(state.getJSONObject("nfc_images").getJSONArray("tok-nfc2").getJSONObject(0).getInt("emblem") > 0);
    }
}
