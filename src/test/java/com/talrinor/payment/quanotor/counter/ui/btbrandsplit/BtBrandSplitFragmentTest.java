package com.talrinor.payment.quanotor.counter.ui.btbrandsplit;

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
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import jdpay.sdk.support.PopupManager;
import jdpay.sdk.support.SingletonPopup;

/**
 * The credit account's upgrade offer after a paid order: with payment on (the test's own call), the
 * pay of the stand-in server's order "paidupgrade-..." answers the upgrade's texts and the vocation and
 * income to choose, and the after-pay guide opens the upgrade page on them; upgrading ends the pay.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BtBrandSplitFragmentTest {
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
        // this test's own switch: payment on
        HttpURLConnection on = (HttpURLConnection) new URL("http://127.0.0.1:" + http + "/paysdk/paid?on=1").openConnection();
        assertEquals(200, on.getResponseCode());
        on.disconnect();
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
        PopupManager manager = PopupManager.getInstance();
        manager.pending.clear();
        manager.current = null;
        manager.topActivityRef = null;
        manager.registered = false;
        ToastUtil.appContextRef = null;
        SingletonPopup.sInstanceRef = null;
        forgetLastEntry();
    }

    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(shownTexts().toString(), done.getAsBoolean());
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
    public void aPaidOrderWithTheUpgradeOfferShowsItAndUpgradingEndsThePay() throws Exception {
        caller = Robolectric.buildActivity(Activity.class).setup();
        CPOrderPayParam param = new CPOrderPayParam();
        param.setAppId("jm_shop");
        param.setPayParam("paidupgrade-1");
        param.setSessionKey("a2-shop_a");
        param.setSource("jm");
        param.setMode("Native");
        JDPay.pay(caller.get(), param);
        Intent started = shadowOf(caller.get()).getNextStartedActivity();
        assertNotNull(started);
        counter = Robolectric.buildActivity(CounterActivity.class, started).setup();
        waitUntil(() -> shownTexts().contains("确认付款"));
        counter.get().findViewById(R.id.next_btn).performClick();

        waitUntil(() -> topPage() instanceof BtBrandSplitFragment);
        waitUntil(() -> shownTexts().containsAll(Arrays.asList("白条升级", "升级后额度更高", "补充职业和收入即可升级",
                "企业职员", "工资收入", "暂不升级")));

        // upgrading with the chosen vocation and income is sent, and the pay ends
        counter.get().findViewById(R.id.jdpay_ct_ok_btn).performClick();
        waitUntil(() -> counter.get().isFinishing());
    }
}
