package com.jd.aips.verify.idcard.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.jd.aips.verify.idcard.IdCardVerifyConfig;
import com.jd.aips.verify.idcard.IdCardVerifyEngine;
import com.jd.aips.verify.idcard.IdCardVerifySession;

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
import java.nio.file.Files;

/**
 * The ID card check's pages against the stand-in server, with both sides of a card read: the
 * confirm page's confirmation keeps the card (/f/aksSaveModifiedOcrInfo) and, for a check of type
 * 3, checks the identity (/f/aksAutoIdAuth); the completion page keeps the card at once. The host
 * gets 0 with the card's token.
 */
@RunWith(RobolectricTestRunner.class)
public class IdCardCheckPagesTest {

    private Process server;

    @Before
    public void setUp() throws Exception {
        int http;
        int tcp;
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            http = a.getLocalPort();
            tcp = b.getLocalPort();
        }
        File data = Files.createTempDirectory("jmdata").toFile();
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

    private final Object[] answer = {null, null};

    /** A check of that type in progress, with both sides of a card read. */
    private void readCard(int verifyType) throws Exception {
        Bundle params = new Bundle();
        params.putString("businessId", "biz-id");
        params.putString("verifyToken", "tok-id");
        params.putInt("verifyType", verifyType);
        params.putSerializable("verifyConfig", new IdCardVerifyConfig());
        IdCardVerifyEngine.getInstance().verify(RuntimeEnvironment.getApplication(), params, (code, msg, data) -> {
            answer[0] = code;
            answer[1] = data;
        }, null);
        IdCardVerifySession session = (IdCardVerifySession) IdCardVerifyEngine.getInstance().getSession();
        session.cacheFrontOcrResult(new JSONObject("{\"data\":{\"idCardOcrInfo\":{\"idCard_Name\":\"张伟\","
                + "\"idCard_No\":\"110101199003070011\",\"idCard_Nation\":\"汉\",\"idCard_Sex\":\"男\",\"idCard_Addr\":\"北京市东城区\"}}}"));
        session.cacheBackOcrResult(new JSONObject("{\"data\":{\"idCardBackInfo\":{\"issuingAuthority\":\"北京市公安局\","
                + "\"validDate\":\"20200101_20400101\"}}}"));
        session.cacheIdCardToken("card-1");
    }

    private static void awaitFinish(ActivityController<?> page) throws InterruptedException {
        for (long deadline = System.currentTimeMillis() + 10_000; !page.get().isFinishing() && System.currentTimeMillis() < deadline; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        page.pause().stop().destroy();
    }

    @Test
    public void confirmedCardPassesTheIdentityCheck() throws Exception {
        readCard(3);
        ActivityController<IdConfirmPageActivity> page = Robolectric.buildActivity(IdConfirmPageActivity.class).setup();
        page.get().findViewById(R.id.btn_confirm).performClick();
        awaitFinish(page);
        assertEquals(0, answer[0]);
        assertEquals("card-1", ((Bundle) answer[1]).getString("token"));
        assertEquals(40, ((Bundle) answer[1]).getString("verifyId").length());
    }

    @Test
    public void completionPageKeepsTheCard() throws Exception {
        readCard(1);
        awaitFinish(Robolectric.buildActivity(IdCompleteActivity.class).setup());
        assertEquals(0, answer[0]);
        assertEquals("card-1", ((Bundle) answer[1]).getString("token"));
    }
}
