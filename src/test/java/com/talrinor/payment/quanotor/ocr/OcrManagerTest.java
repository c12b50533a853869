package com.talrinor.payment.quanotor.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.jd.aips.verify.bankcard.CardScannerActivity;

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

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The add-card pages' card number scan: the server's OCR token goes to the bank card scan (its config
 * from the stand-in server, stubs/server/jm_server.py), and leaving the scanner answers the page
 * without a tip, so the card field stays as it was.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OcrManagerTest {

    private Process server;
    private File data;
    private ActivityController<Activity> page;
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
        if (page != null) page.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("jm.api.host");
        server.destroy();
    }

    @Test
    public void scanOfTheServersTokenLeftByTheUserAnswersWithoutTip() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        page = Robolectric.buildActivity(Activity.class).setup();
        List<String> heard = new ArrayList<>();
        OcrManager.getInstance().startOcr(page.get(), "ocr-token-1", new OcrManager.Callback() {
            @Override
            public void onSuccess(String cardNo) {
                heard.add("success " + cardNo);
            }

            @Override
            public void onFailWithoutTip(int errorType, String message) {
                heard.add("without tip " + errorType);
            }

            @Override
            public void onFailWithTip(String errorMsg) {
                heard.add("tip " + errorMsg);
            }

            @Override
            public void onException(Throwable tr) {
                heard.add("exception " + tr);
            }
        });
        Intent started = null;
        for (long deadline = System.currentTimeMillis() + 10_000; started == null && System.currentTimeMillis() < deadline; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(CardScannerActivity.class.getName(), started.getComponent().getClassName());
        JSONObject state = new JSONObject(new String(Files.readAllBytes(new File(data, "state.json").toPath()), StandardCharsets.UTF_8));
        assertEquals("ocr-token-1", state.getJSONObject("bankcard_configs").getJSONArray("JDPAY_BANKCARD_OCR")
                .getJSONObject(0).getString("token"));

        scanner = Robolectric.buildActivity(CardScannerActivity.class, started).setup();
        scanner.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, heard.size());
        assertEquals("without tip 1001", heard.get(0));
    }
}
