package com.jd.aips.verify.face.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.jd.aips.detect.face.bean.FaceImageData;
import com.jd.aips.verify.face.FaceVerifyConfig;
import com.jd.aips.verify.face.FaceVerifyEngine;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The face check's frame uploads against the stand-in server (/f/uploadVerifyRecord): with a check
 * in progress (FaceVerifyEngine.verify) whose detector kept three frames, each service sends the
 * two action frames after the first, numbered 1 and 2, under the check's token.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceRecordServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();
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

        FaceVerifyConfig config = new FaceVerifyConfig();
        config.verificationSdk.config.sdk_verification_ap_report_enable = true;
        Bundle params = new Bundle();
        params.putString("businessId", "biz-face");
        params.putString("verifyToken", "tok-face");
        params.putSerializable("verifyConfig", config);
        FaceVerifyEngine.getInstance().verify(app, params, (code, msg, data) -> { });
        FaceImageData[] frames = new FaceImageData[3];
        for (int i = 0; i < frames.length; i++) {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            frames[i] = new FaceImageData(jpeg.toByteArray(), 8, 6);
        }
        FaceVerifyEngine.getInstance().getSession().cacheDetectResults(frames);
    }

    @After
    public void tearDown() {
        System.clearProperty("jm.api.host");
        server.destroy();
    }

    private void assertActionFramesKept(Class<? extends IntentService> service) throws Exception {
        Robolectric.buildIntentService(service, new Intent(app, service)).create().handleIntent();
        JSONObject state = new JSONObject(new String(Files.readAllBytes(new File(data, "state.json").toPath()), StandardCharsets.UTF_8));
        JSONArray records = state.getJSONObject("identity_records").getJSONArray("tok-face");
        assertEquals(2, records.length());
        assertEquals(1, records.getJSONObject(0).getInt("sequence"));
        assertEquals(2, records.getJSONObject(1).getInt("sequence"));
    }

    @Test
    public void aysImgServiceUploadsTheActionFrames() throws Exception {
        assertActionFramesKept(AysImgIntentService.class);
    }

    @Test
    public void uploadRecordServiceUploadsTheActionFrames() throws Exception {
        assertActionFramesKept(UploadRecordIntentService.class);
    }
}
