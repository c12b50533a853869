package com.selroza.risk.identity.face.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;

import com.selroza.risk.identity.face.bean.IntentMemoryData;
import com.selroza.risk.identity.verify.IdentityVerityEngine;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A passed action check hands its liveness images to the image service (as the check screen starts
 * it): each image goes to the record service as a final record of the host's token, numbered in
 * turn. Without the check's bundle nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AysImgIntentServiceTest {

    private HttpServer server;
    private final List<String> records = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/f/uploadVerifyRecord", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                body.write(buf, 0, n);
            }
            records.add(body.toString("UTF-8"));
            byte[] out = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IdentityVerityEngine.getInstance().checkIdentityVerity(host, null,
                "{\"IdentityParams\":{\"businessId\":\"biz-9\",\"appName\":\"jm\",\"appAuthorityKey\":\"key\",\"verifyToken\":\"tok-9\",\"extension\":\"\"}}",
                (code, msg, token, bundle, json) -> { });
    }

    @After
    public void tearDown() {
        IdentityVerityEngine.getInstance().release();
        IntentMemoryData.clearMemory();
        System.clearProperty("jm.api.host");
        server.stop(0);
    }

    @Test
    public void livenessImagesGoToTheRecordServiceInTurn() throws Exception {
        IntentMemoryData.faceActivityListBytes.add(jpeg(Bitmap.Config.ARGB_8888));
        IntentMemoryData.faceActivityListBytes.add(jpeg(Bitmap.Config.RGB_565));
        Robolectric.buildIntentService(AysImgIntentService.class, checkIntent()).create().handleIntent();
        assertEquals(2, records.size());
        for (int i = 0; i < 2; i++) {
            JSONObject record = new JSONObject(records.get(i));
            assertEquals(i, record.getInt("sequence"));
            assertEquals("tok-9", record.getString("token"));
            assertEquals("biz-9", record.getString("businessId"));
            assertTrue(record.getBoolean("final"));
            assertTrue(Base64.decode(record.getString("image"), Base64.NO_WRAP).length > 0);
        }
    }

    @Test
    public void withoutTheCheckBundleNothingIsSent() {
        IntentMemoryData.faceActivityListBytes.add(jpeg(Bitmap.Config.ARGB_8888));
        Robolectric.buildIntentService(AysImgIntentService.class,
                new Intent().putExtra("other", 1)).create().handleIntent();
        assertTrue(records.isEmpty());
    }

    /** The bundle the check screen puts on its intent. */
    private static Intent checkIntent() {
        Bundle bundle = new Bundle();
        bundle.putInt("pre_width", 8);
        bundle.putInt("pre_height", 6);
        return new Intent().putExtra("AysImgIntentService", bundle);
    }

    private static byte[] jpeg(Bitmap.Config config) {
        Bitmap bitmap = Bitmap.createBitmap(8, 6, config);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
