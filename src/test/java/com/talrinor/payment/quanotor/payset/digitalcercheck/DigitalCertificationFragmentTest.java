package com.talrinor.payment.quanotor.payset.digitalcercheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.ListAdapter;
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
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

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
 * The pay settings' digital certificate row: a tap asks the stand-in server
 * (stubs/server/jm_server.py) for the certificate's state and opens the certificate page with the
 * server's texts and its install button.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DigitalCertificationFragmentTest {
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
    public void certificateRowOpensThePageWithTheServersTexts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("url", "https://protocol.invalid/bt.html");
        controller = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        BrowserActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        ShowPayWayResultData answer = new Gson().fromJson("{\"payWayInfoList\":["
                + "{\"payWayType\":\"digitalCert\",\"payWayDesc\":\"数字证书\",\"isShow\":true,\"canUse\":true}]}",
                ShowPayWayResultData.class);
        PaySetPaywayFragment page = PaySetPaywayFragment.newInstance(-1, activity);
        new PaySetPresenter(-1, PaySetResultData.create(LocalShowPayWayResultData.create(answer), false), page,
                new PayData(-1));
        page.start();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = page.getView().findViewById(R.id.jdpay_counter_setting_pay_way_list);
        list.getAdapter().getView(0, null, list).findViewById(R.id.jdpay_counter_setting_pay_way_item_layout).performClick();
        waitUntil(() -> activity.findViewById(R.id.jdpay_digital_check_button) != null);

        CPTitleBar title = activity.findViewById(R.id.jdpay_digital_check_title);
        assertEquals("数字证书", title.getTitleTxt().getText().toString());
        assertEquals("安装数字证书后，付款更安全",
                ((TextView) activity.findViewById(R.id.jdpay_digital_check_main_desc)).getText().toString());
        ListAdapter lines = ((ListView) activity.findViewById(R.id.jdpay_digital_check_describe_list)).getAdapter();
        assertEquals(2, lines.getCount());
        assertEquals("仅在本设备上使用", lines.getItem(1));
        assertEquals("安装数字证书",
                ((TextView) activity.findViewById(R.id.jdpay_digital_check_button)).getText().toString());
        assertTrue(call("certGetStatus", "{}").contains("certificateInfo"));
    }
}
