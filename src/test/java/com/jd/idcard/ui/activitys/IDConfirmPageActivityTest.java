package com.jd.idcard.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.jd.idcard.IDUtil;
import com.jd.idcard.R;
import com.jd.idcard.entity.IDCardParams;
import com.jd.idcard.entity.RecognizeResult;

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
import java.nio.file.Files;

/**
 * The OCR flow's confirm page against the stand-in server: opened with what the recognizer read,
 * its confirmation keeps the card (/f/aksSaveModifiedOcrInfo), then checks the identity
 * (/f/aksAutoIdAuth), and the flow's caller gets type 1 with the check's verifyId.
 */
@RunWith(RobolectricTestRunner.class)
public class IDConfirmPageActivityTest {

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

    @Test
    public void confirmedCardPassesTheIdentityCheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle init = new Bundle();
        init.putString("businessId", "biz-ocr");
        init.putString("verifyToken", "tok-ocr");
        IDCardParams params = new IDCardParams.Builder(init).build();
        Bundle[] result = {null};
        IDUtil.ocrRegisterSDK(app, params, bundle -> result[0] = bundle);
        shadowOf(app).getNextStartedActivity();

        RecognizeResult read = new RecognizeResult();
        read.frontJson = "{\"data\":{\"idCardOcrInfo\":{\"idCard_Name\":\"张伟\",\"idCard_No\":\"110101199003070011\","
                + "\"idCard_Nation\":\"汉\",\"idCard_Sex\":\"男\",\"idCard_Addr\":\"北京市东城区\"}}}";
        read.backJson = "{\"data\":{\"idCardBackInfo\":{\"issuingAuthority\":\"北京市公安局\",\"validDate\":\"20200101_20400101\"}}}";
        read.idCardToken = "card-1";
        Activity scanner = Robolectric.buildActivity(Activity.class).setup().get();
        IDConfirmPageActivity.launch(scanner, params, read);
        Intent started = shadowOf(scanner).getNextStartedActivity();
        ActivityController<IDConfirmPageActivity> page = Robolectric.buildActivity(IDConfirmPageActivity.class, started).setup();
        page.get().findViewById(R.id.jdcn_id_confirm_btn).performClick();
        for (long deadline = System.currentTimeMillis() + 10_000; !page.get().isFinishing() && System.currentTimeMillis() < deadline; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        page.pause().stop().destroy();

        assertEquals(1, result[0].getInt("type"));
        assertEquals(40, new JSONObject(result[0].getString("data")).getString("verifyId").length());
    }

    @Test
    public void confirmWithoutReadFrontClosesTheProgress() {
        IDCardParams params = new IDCardParams.Builder(new Bundle()).build();
        RecognizeResult read = new RecognizeResult();
        read.frontJson = "";
        read.backJson = "{}";
        Activity scanner = Robolectric.buildActivity(Activity.class).setup().get();
        IDConfirmPageActivity.launch(scanner, params, read);
        Intent started = shadowOf(scanner).getNextStartedActivity();
        ActivityController<IDConfirmPageActivity> page = Robolectric.buildActivity(IDConfirmPageActivity.class, started).setup();
        page.get().findViewById(R.id.jdcn_id_confirm_btn).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
