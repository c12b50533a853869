package com.talrinor.payment.quanotor.payset.uppay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.browser.BrowserActivity;
import com.talrinor.payment.quanotor.core.AppHelper;
import com.talrinor.payment.quanotor.counter.ui.data.PaySetResultData;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalShowPayWayResultData;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.bean.response.impl.ShowPayWayResultData;
import com.talrinor.payment.quanotor.payset.paysetpage.PaySetPaywayFragment;
import com.talrinor.payment.quanotor.payset.paysetpage.PaySetPresenter;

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
 * The pay settings' UnionPay sign pay row: a tap asks the stand-in server (stubs/server/jm_server.py)
 * for the sign state, and as the server has it signed, offers the close dialog, whose close button
 * closes it on the server and puts the new remark on the row.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UPPayToggleTest {
    // The close dialog's close button (CPDialog keeps its number).
    private static final int DIALOG_OK = 2131299965;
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
    public void closesTheSignPayThatTheServerHasSigned() throws Exception {
        // the UnionPay sign pay was signed earlier (on the server)
        call("upSignConfirm", "{}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("url", "https://protocol.invalid/bt.html");
        controller = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        BrowserActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        ShowPayWayResultData answer = new Gson().fromJson("{\"payWayInfoList\":["
                + "{\"payWayType\":\"unionSignPay\",\"payWayDesc\":\"银联签约支付\",\"isShow\":true,\"canUse\":true,"
                + "\"remark\":\"已签约\"}]}", ShowPayWayResultData.class);
        PaySetPaywayFragment page = PaySetPaywayFragment.newInstance(-1, activity);
        new PaySetPresenter(-1, PaySetResultData.create(LocalShowPayWayResultData.create(answer), false), page,
                new PayData(-1));
        page.start();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = page.getView().findViewById(R.id.jdpay_counter_setting_pay_way_list);
        View row = list.getAdapter().getView(0, null, list);
        TextView remark = row.findViewById(R.id.jdpay_paytype_fee_title);
        assertEquals("已签约", remark.getText().toString());

        row.findViewById(R.id.jdpay_counter_setting_pay_way_item_layout).performClick();
        waitUntil(() -> activity.findViewById(DIALOG_OK) != null);
        TextView close = activity.findViewById(DIALOG_OK);
        assertEquals("确认关闭", close.getText().toString());
        close.performClick();

        waitUntil(() -> "未签约".equals(((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.jdpay_paytype_fee_title)).getText().toString()));
        assertTrue(call("queryPayWayStatus", "{\"payWayType\":\"unionSignPay\"}").contains("\"isOpen\": false"));
    }
}
