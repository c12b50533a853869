package com.talrinor.payment.quanotor.counter.ui.coupon.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.browser.BrowserActivity;
import com.talrinor.payment.quanotor.core.AppHelper;
import com.talrinor.payment.quanotor.counter.ui.cashieroptimize.CashierOptimizeModel;
import com.talrinor.payment.quanotor.counter.ui.coupon.CouponFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPlaneInfoResult;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPPayConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The cashier's credit coupon choice as the cashier opens it: the current channel's coupons on the
 * coupon page; a tapped coupon asks the stand-in server (stubs/server/jm_server.py) for its plans,
 * and coupon and plans go to the cashier's callback as the page closes.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CouponCashierPresenterTest {
    private Process server;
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
        System.setProperty("jm.api.host", "http://127.0.0.1:" + http + "/");
        AppHelper.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("jm.api.host");
        server.destroy();
    }

    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aTappedCouponGoesToTheCashierWithItsPlans() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("url", "https://protocol.invalid/bt.html");
        controller = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        BrowserActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        CPPayConfig config = new Gson().fromJson("{\"defaultPayChannel\":\"JDP_BAITIAO\",\"payChannelList\":[{"
                + "\"id\":\"JDP_BAITIAO\",\"desc\":\"白条\",\"token\":\"bt-token\",\"planInfo\":{\"defaultPlanId\":\"3\","
                + "\"planList\":[{\"pid\":\"3\",\"info\":\"3期\",\"canUse\":true}]},\"couponInfo\":{\"couponList\":["
                + "{\"pid\":\"cp-10\",\"info\":\"10元白条券\",\"canUse\":true,\"applyPlanIds\":[\"3\"]},"
                + "{\"pid\":\"cp-12m\",\"info\":\"12期免息券\",\"canUse\":true,\"applyPlanIds\":[\"12\"]}]}}]}", CPPayConfig.class);
        CashierOptimizeModel model = new CashierOptimizeModel(-1, LocalPayConfig.create(config), new PayData(-1));
        final LocalPayConfig.ChannelCoupon[] taken = new LocalPayConfig.ChannelCoupon[1];
        final LocalPlaneInfoResult[] plans = new LocalPlaneInfoResult[1];
        final boolean[] cancelled = new boolean[1];
        CouponFragment page = CouponFragment.create(-1, activity);
        new CouponCashierPresenter(-1, page, model, new CouponCashierPresenter.Callback() {
            @Override
            public void onSelect(@NonNull LocalPayConfig.ChannelCoupon coupon, @NonNull LocalPlaneInfoResult planeInfoResult) {
                taken[0] = coupon;
                plans[0] = planeInfoResult;
            }

            @Override
            public void onCancel() {
                cancelled[0] = true;
            }

            @Override
            public void onFailure(@Nullable String failureTips) {
                cancelled[0] = true;
            }
        });
        page.start();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = page.getView().findViewById(R.id.jdpay_lv_coupon);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertNull(taken[0]);

        list.performItemClick(list.getChildAt(1), 1, 1);
        waitUntil(() -> taken[0] != null);
        assertEquals("cp-12m", taken[0].getPid());
        assertEquals("12", plans[0].getPlanInfo().getDefaultPlanId());
        waitUntil(() -> !page.isAdded());
        assertFalse(cancelled[0]);
    }
}
