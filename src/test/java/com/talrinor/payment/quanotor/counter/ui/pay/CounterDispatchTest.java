package com.talrinor.payment.quanotor.counter.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.JDPay;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.entrance.PayEntrance;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordFragment;
import com.talrinor.payment.quanotor.counter.ui.paywithhold.PayWithHoldFragment;
import com.talrinor.payment.quanotor.counter.ui.preauthorization.PreAuthorizationFragment;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.widget.input.CPValidDateInput;
import com.talrinor.payment.quanotor.widget.picker.WheelView;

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
 * The counter's first page as the prepared order chooses it: a withhold signing order (the stand-in
 * server's "sign-...", trade type PAY_SIGN) opens the withhold page, whose next step sends the signing
 * pay; a card that asks for its CVV and expiry date before a pre-authorisation ("preauth-...") opens
 * the pre-authorisation page, whose next step, once both are given, is the account's pay password.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CounterDispatchTest {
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
        PopupManager manager = PopupManager.getInstance();
        manager.pending.clear();
        manager.current = null;
        manager.topActivityRef = null;
        manager.registered = false;
        ToastUtil.appContextRef = null;
        SingletonPopup.sInstanceRef = null;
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

    private <T extends Fragment> T shown(Class<T> type) {
        for (Fragment f : counter.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.isResumed()) return type.cast(f);
        }
        return null;
    }

    private static EditText findEdit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private List<String> payAndShow(String order, Class<? extends Fragment> page) throws Exception {
        caller = Robolectric.buildActivity(Activity.class).setup();
        CPOrderPayParam param = new CPOrderPayParam();
        param.setAppId("jm_shop");
        param.setPayParam(order);
        param.setSessionKey("a2-shop_a");
        param.setSource("jm");
        param.setMode("Native");
        JDPay.pay(caller.get(), param);
        Intent started = shadowOf(caller.get()).getNextStartedActivity();
        assertNotNull(started);
        counter = Robolectric.buildActivity(CounterActivity.class, started).setup();
        waitUntil(() -> shown(page) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<String> out = new ArrayList<>();
        texts(shown(page).getView(), out);
        return out;
    }

    @Test
    public void aSigningOrderOpensTheWithholdPage() throws Exception {
        List<String> shown = payAndShow("sign-1", PayWithHoldFragment.class);
        assertTrue(shown.toString(), shown.contains("订单 sign-1"));
        assertTrue(shown.toString(), shown.contains("123.00"));
        assertTrue(shown.toString(), shown.contains("招商银行储蓄卡(1001)"));
        // the signing pay goes out; the stand-in server answers it unpaid, and the page says so
        counter.get().findViewById(R.id.next_btn).performClick();
        waitUntil(() -> {
            List<String> all = new ArrayList<>();
            texts(counter.get().getWindow().getDecorView(), all);
            return all.contains("the order is not paid");
        });
        assertTrue(shown(PayWithHoldFragment.class) != null);
    }

    @Test
    public void aPreAuthorisationAsksForTheCardsCvvAndExpiryDate() throws Exception {
        List<String> shown = payAndShow("preauth-1", PreAuthorizationFragment.class);
        View page = shown(PreAuthorizationFragment.class).getView();
        assertTrue(shown.toString(), shown.contains("预授权将冻结订单金额，完成后解冻"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.pre_authorization_cvv_layout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.pre_authorization_validity_layout).getVisibility());
        // nothing entered yet: the next step stays off
        assertFalse(page.findViewById(R.id.pre_authorization_next_btn).isEnabled());
        findEdit(page.findViewById(R.id.pre_authorization_cvv_input)).setText("123");
        ((CPValidDateInput) page.findViewById(R.id.pre_authorization_input_valid_date)).showAction();
        shadowOf(Looper.getMainLooper()).idle();
        ((WheelView) counter.get().findViewById(R.id.year)).setCurrentItem(2);
        counter.get().findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.findViewById(R.id.pre_authorization_next_btn).isEnabled());
        // then the account's pay password
        page.findViewById(R.id.pre_authorization_next_btn).performClick();
        waitUntil(() -> shown(PayCheckPasswordFragment.class) != null);
    }
}
