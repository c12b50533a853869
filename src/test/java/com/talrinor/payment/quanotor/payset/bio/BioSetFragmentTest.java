package com.talrinor.payment.quanotor.payset.bio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.browser.BrowserActivity;
import com.talrinor.payment.quanotor.core.AppHelper;
import com.talrinor.payment.quanotor.counter.ui.data.PaySetResultData;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalShowPayWayResultData;
import com.talrinor.payment.quanotor.net.bean.response.impl.ShowPayWayResultData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The pay settings' biometric page: a row a pay way of the settings answer; a tap on face pay's
 * switch asks the stand-in server (stubs/server/jm_server.py) for its state, and as the server
 * has it open, offers the close dialog, whose close button switches it off on the server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BioSetFragmentTest {
    private Process server;
    private String host;
    private ActivityController<BrowserActivity> controller;

    @Before
    public void setUp() throws Exception {
        int http;
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            http = a.getLocalPort();
            server = new ProcessBuilder("python3", "stubs/server/jm_server.py", "--http-port", String.valueOf(http),
                    "--tcp-port", String.valueOf(b.getLocalPort()), "--data",
                    Files.createTempDirectory("jmdata").toString()).redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        }
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            try (Socket ignored = new Socket("127.0.0.1", http)) {
                break;
            } catch (java.io.IOException e) {
                Thread.sleep(100);
            }
        }
        host = "http://127.0.0.1:" + http + "/";
        System.setProperty("jm.api.host", host);
        // The payment entrance keeps the app context first; server calls check the network through it.
        AppHelper.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("jm.api.host");
        server.destroy();
    }

    private String call(String api, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(host + "paysdk/service/" + api).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void closesFacePayThatTheServerHasOpen() throws Exception {
        // face pay was opened earlier (on the server)
        call("unifiedSwitch", "{\"payWayType\":\"jdFacePay\",\"opType\":\"open\"}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("url", "https://protocol.invalid/bt.html");
        controller = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        BrowserActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        ShowPayWayResultData answer = new Gson().fromJson("{\"payWayInfoList\":["
                + "{\"payWayType\":\"jdFacePay\",\"payWayDesc\":\"刷脸支付\",\"desc\":\"付款时刷脸验证\",\"isOpen\":false},"
                + "{\"payWayType\":\"fingerprint\",\"payWayDesc\":\"指纹支付\",\"isOpen\":false},"
                + "{\"payWayType\":\"smallfree\",\"payWayDesc\":\"小额免密\",\"isOpen\":false}]}", ShowPayWayResultData.class);
        BioData bio = BioData.createFromPaySet(PaySetResultData.create(LocalShowPayWayResultData.create(answer), false));
        BioSetFragment page = new BioSetFragment(-1, activity, bio);
        page.start();
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout list = page.getView().findViewById(R.id.jdpay_bio_set_list);
        assertEquals(2, list.getChildCount());
        View face = list.getChildAt(0);
        assertEquals("刷脸支付", ((TextView) face.findViewById(R.id.jdpay_bio_set_item_title)).getText().toString());
        CompoundButton faceSwitch = face.findViewById(R.id.jdpay_bio_set_item_switch);
        assertFalse(faceSwitch.isChecked());

        faceSwitch.performClick();
        waitUntil(() -> faceSwitch.isChecked() && activity.findViewById(R.id.jdpay_bio_dialog_close) != null);
        TextView close = activity.findViewById(R.id.jdpay_bio_dialog_close);
        assertEquals("确认关闭", close.getText().toString());
        close.performClick();

        waitUntil(() -> !faceSwitch.isChecked() && activity.findViewById(R.id.jdpay_bio_dialog_close) == null);
        assertTrue(call("queryPayWayStatus", "{\"payWayType\":\"jdFacePay\"}").contains("\"isOpen\": false"));
    }
}
