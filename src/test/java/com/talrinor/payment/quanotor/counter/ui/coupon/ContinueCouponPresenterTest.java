package com.talrinor.payment.quanotor.counter.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.browser.BrowserActivity;
import com.talrinor.payment.quanotor.core.AppHelper;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;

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
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The continue-to-pay page's coupon choice for its second channel: a tapped coupon whose plans move
 * the default plan (the stand-in server's 12-month coupon) opens the instalment page on the new
 * plans, and the picked plan, the plans and the coupon reach the opener; both pages close.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ContinueCouponPresenterTest {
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

    private static ListView findList(View view, int id) {
        if (view.getId() == id && view instanceof ListView && view.isShown()) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void layOut(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void aCouponThatMovesThePlanIsTakenWithThePlanPickedOnTheInstalmentPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("url", "https://protocol.invalid/bt.html");
        controller = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        BrowserActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        List<LocalPayConfig.ChannelCoupon> coupons = LocalPayConfig.CouponInfo.from(new Gson().fromJson(
                "{\"couponList\":[{\"pid\":\"cp-10\",\"info\":\"10元白条券\",\"canUse\":true},"
                        + "{\"pid\":\"cp-12m\",\"info\":\"12期免息券\",\"canUse\":true}]}",
                com.talrinor.payment.quanotor.net.bean.response.impl.CPPayConfig.CouponInfo.class)).getCouponList();
        final LocalPayConfig.PlaneInfo[] plans = new LocalPayConfig.PlaneInfo[1];
        final LocalPayConfig.ChannelInstallment[] plan = new LocalPayConfig.ChannelInstallment[1];
        final LocalPayConfig.ChannelCoupon[] taken = new LocalPayConfig.ChannelCoupon[1];
        CouponFragment page = CouponFragment.create(-1, activity);
        new ContinueCouponPresenter(-1, page, "bt-token", coupons, null, "3", new ContinueCouponPresenter.Callback() {
            @Override
            public void onPlaneInfoUpdate(LocalPayConfig.PlaneInfo planeInfo) {
                plans[0] = planeInfo;
            }

            @Override
            public void onSelectCoupon(@NonNull LocalPayConfig.ChannelCoupon coupon) {
                taken[0] = coupon;
            }

            @Override
            public void onSelectInstallment(@NonNull LocalPayConfig.ChannelInstallment installment) {
                plan[0] = installment;
            }

            @Override
            public void onCancel() {
            }
        });
        page.start();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = page.getView().findViewById(R.id.jdpay_lv_coupon);
        layOut(list);
        list.performItemClick(list.getChildAt(1), 1, 1);

        View decor = activity.getWindow().getDecorView();
        waitUntil(() -> findList(decor, R.id.fen_qi_list) != null);
        assertFalse(taken[0] != null);
        ListView plansList = findList(decor, R.id.fen_qi_list);
        layOut(plansList);
        assertEquals(3, plansList.getAdapter().getCount());
        plansList.performItemClick(plansList.getChildAt(2), 2, 2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("cp-12m", taken[0].getPid());
        assertEquals("12", plan[0].getPid());
        assertEquals("12", plans[0].getDefaultPlanId());
        waitUntil(() -> !page.isAdded() && findList(decor, R.id.fen_qi_list) == null);
    }
}
