package com.talrinor.payment.quanotor.counter.ui.cashieroptimize;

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

import com.branorio.sdk.ui.toast.ToastUtil;
import com.google.gson.Gson;
import com.talrinor.payment.quanotor.JDPay;
import com.talrinor.payment.quanotor.core.entrance.PayEntrance;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.impl.CommonCoupons;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPPayConfig;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import jdpay.sdk.support.PopupManager;
import jdpay.sdk.support.SingletonPopup;

/**
 * The new-style cashier (the prepare answer's sdkCashierStyle "1"), as JDPay.pay reaches it: the
 * order's amount and its grouped channels on CashierOptimizeFragment.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CashierOptimizeFragmentTest {
    private Process server;
    private ActivityController<Activity> caller;
    private ActivityController<CounterActivity> counter;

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
        System.setProperty("jm.api.host", "http://127.0.0.1:" + http + "/");
    }

    @After
    public void tearDown() throws Exception {
        if (counter != null) counter.pause().stop().destroy();
        if (caller != null) caller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("jm.api.host");
        server.destroy();
        // the cashier's toasts track the top activity; nothing of this test's activities stays for the next
        PopupManager manager = PopupManager.getInstance();
        manager.pending.clear();
        manager.current = null;
        manager.topActivityRef = null;
        manager.registered = false;
        ToastUtil.appContextRef = null;
        SingletonPopup.sInstanceRef = null;
        // the entry takes one pay a half second by the clock, which starts anew in each test
        java.lang.reflect.Field last = DuplicateUtil.class.getDeclaredField("lastTime");
        last.setAccessible(true);
        last.setLong(PayEntrance.duplicateUtil, 0);
    }

    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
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

    @Test
    public void showsTheOrderOnTheNewStyleCashier() throws Exception {
        caller = Robolectric.buildActivity(Activity.class).setup();
        CPOrderPayParam param = new CPOrderPayParam();
        param.setAppId("jm_shop");
        param.setPayParam("cashier-1");
        param.setSessionKey("a2-shop_a");
        param.setSource("jm");
        param.setMode("Native");
        JDPay.pay(caller.get(), param);

        Intent started = shadowOf(caller.get()).getNextStartedActivity();
        assertNotNull(started);
        counter = Robolectric.buildActivity(CounterActivity.class, started).setup();

        waitUntil(() -> counter.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CashierOptimizeFragment && f.getView() != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<String> shown = shownTexts();
        assertTrue(shown.toString(), shown.contains("订单 cashier-1"));
        assertTrue(shown.toString(), shown.contains("123.00"));
        assertTrue(shown.toString(), shown.contains("招商银行储蓄卡(1001)"));
        assertTrue(shown.toString(), shown.contains("确认付款"));
        assertTrue(!counter.get().isFinishing());
    }

    @Test
    public void aCouponWithoutAnIdLeavesTheDefaultCouponsTitleAndPayInfo() {
        // a channel's coupons as the server sends them: the default one set, another one with no id before it
        LocalPayConfig.CommonCouponInfo coupons = LocalPayConfig.CommonCouponInfo.from(new Gson().fromJson(
                "{\"defaultCouponId\":\"c-2\",\"couponLabel\":\"优惠\",\"couponList\":["
                        + "{\"canUse\":true,\"info\":\"店铺券\",\"couponPayInfo\":\"pay-1\"},"
                        + "{\"pid\":\"c-2\",\"canUse\":true,\"info\":\"满100减5\",\"couponPayInfo\":\"pay-2\"}]}",
                CPPayConfig.CommonCouponInfo.class));
        assertEquals("满100减5", new CommonCoupons(coupons).getTitle());
        assertEquals("pay-2", coupons.getDefaultCouponPayInfo());
    }

    @Test
    public void aDefaultCouponWithoutACouponListGivesAnEmptyPayInfo() {
        LocalPayConfig.CommonCouponInfo coupons = LocalPayConfig.CommonCouponInfo.from(new Gson().fromJson(
                "{\"defaultCouponId\":\"c-2\",\"couponLabel\":\"优惠\"}", CPPayConfig.CommonCouponInfo.class));
        assertEquals("", coupons.getDefaultCouponPayInfo());
    }
}
