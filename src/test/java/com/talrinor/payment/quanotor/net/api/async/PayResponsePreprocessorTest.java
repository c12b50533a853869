package com.talrinor.payment.quanotor.net.api.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.JDPay;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.entrance.PayEntrance;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.paysuccessset.PaySuccessSetFragment;
import com.talrinor.payment.quanotor.util.DuplicateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.moquette.broker.Server;
import io.moquette.broker.config.FluentConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import jdpay.sdk.support.PopupManager;
import jdpay.sdk.support.SingletonPopup;

/**
 * A pay whose result comes later: the stand-in server answers an async- order's pay with the
 * result still being checked and its poll config, whose MQTT broker the test runs. Unpaid, the
 * status queries run out and the counter says the result could not be had; with payment on, the
 * pay server's push over MQTT makes the counter query at once and end the pay on the success page.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PayResponsePreprocessorTest {
    private Process server;
    private Server broker;
    private String host;
    private final BlockingQueue<String> subscribed = new LinkedBlockingQueue<>();
    private ActivityController<Activity> caller;
    private ActivityController<CounterActivity> counter;

    @Before
    public void setUp() throws Exception {
        int http;
        int mqtt;
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0); ServerSocket c = new ServerSocket(0)) {
            http = a.getLocalPort();
            mqtt = c.getLocalPort();
            c.close();
            broker = new Server();
            broker.startServer(new FluentConfig().host("127.0.0.1").port(mqtt).disablePersistence()
                    .disableTelemetry().build(), Collections.singletonList(new AbstractInterceptHandler() {
                @Override
                public String getID() {
                    return "subscriptions";
                }

                @Override
                public void onSubscribe(InterceptSubscribeMessage msg) {
                    subscribed.add(msg.getTopicFilter());
                }

                @Override
                public void onSessionLoopError(Throwable error) {
                }
            }));
            server = new ProcessBuilder("python3", "stubs/server/jm_server.py", "--http-port", String.valueOf(http),
                    "--tcp-port", String.valueOf(b.getLocalPort()), "--mqtt-port", String.valueOf(mqtt), "--data",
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
        forgetLastEntry();
    }

    /** The entry's repeated-tap guard keeps the last entry's clock time, which a new test's clock restarts below. */
    private static void forgetLastEntry() throws ReflectiveOperationException {
        java.lang.reflect.Field last = DuplicateUtil.class.getDeclaredField("lastTime");
        last.setAccessible(true);
        last.setLong(PayEntrance.duplicateUtil, 0L);
    }

    @After
    public void tearDown() throws Exception {
        if (counter != null) counter.pause().stop().destroy();
        if (caller != null) caller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("jm.api.host");
        server.destroy();
        broker.stopServer();
        PopupManager manager = PopupManager.getInstance();
        manager.pending.clear();
        manager.current = null;
        manager.topActivityRef = null;
        manager.registered = false;
        ToastUtil.appContextRef = null;
        SingletonPopup.sInstanceRef = null;
        forgetLastEntry();
    }

    /** The test's own call that lets the stand-in server's pays go through. */
    private void setPaid() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(host + "paysdk/paid?on=1").openConnection();
        assertTrue(new String(c.getInputStream().readAllBytes()).contains("true"));
    }

    /** Waits while the clock moves on by step each round; held (Duration.ZERO), the polls, 20 s off, can't end a pay. */
    private void waitUntil(Duration step, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(step);
        }
        assertTrue(topPage() + " " + shownTexts(), done.getAsBoolean());
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private List<String> shownTexts() {
        List<String> out = new ArrayList<>();
        texts(counter.get().getWindow().getDecorView(), out);
        return out;
    }

    private Fragment topPage() {
        List<Fragment> pages = counter.get().getSupportFragmentManager().getFragments();
        return pages.isEmpty() ? null : pages.get(pages.size() - 1);
    }

    @Test
    public void theResultComesByPollingUnpaidAndByThePushOncePaid() throws Exception {
        caller = Robolectric.buildActivity(Activity.class).setup();
        CPOrderPayParam param = new CPOrderPayParam();
        param.setAppId("jm_shop");
        param.setPayParam("async-1");
        param.setSessionKey("a2-shop_a");
        param.setSource("jm");
        param.setMode("Native");
        JDPay.pay(caller.get(), param);
        Intent started = shadowOf(caller.get()).getNextStartedActivity();
        assertNotNull(started);
        counter = Robolectric.buildActivity(CounterActivity.class, started).setup();
        waitUntil(Duration.ofMillis(100), () -> shownTexts().contains("确认付款"));

        counter.get().findViewById(R.id.next_btn).performClick();
        assertEquals("pay/async-1-1", subscribed.poll(10, TimeUnit.SECONDS));
        waitUntil(Duration.ofMillis(500), () -> shownTexts().contains("支付结果查询失败"));

        counter.get().findViewById(R.id.next_btn).performClick();
        assertEquals("pay/async-1-2", subscribed.poll(10, TimeUnit.SECONDS));
        setPaid();
        waitUntil(Duration.ZERO, () -> "JDP_PAY_SUCCESS".equals(counter.get().getPayData().getPayStatus()));
        waitUntil(Duration.ofMillis(100), () -> topPage() instanceof PaySuccessSetFragment);
        waitUntil(Duration.ofMillis(100), () -> shownTexts().contains("¥123.00"));
        waitUntil(Duration.ofMillis(100), () -> broker.listConnectedClients().isEmpty());
    }
}
