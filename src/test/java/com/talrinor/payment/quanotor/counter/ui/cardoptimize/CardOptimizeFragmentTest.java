package com.talrinor.payment.quanotor.counter.ui.cardoptimize;

import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;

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
import com.talrinor.payment.quanotor.JDPay;
import com.talrinor.payment.quanotor.core.entrance.PayEntrance;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.widget.input.CPBankCardInput;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import jdpay.sdk.support.PopupManager;
import jdpay.sdk.support.SingletonPopup;

/**
 * The cashier's bind-card page: an order whose default channel is the add-card one (the stand-in server
 * prepares "newcard-" orders so) opens it from the prepare on its first step: the card number and its check.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CardOptimizeFragmentTest {
    private Process server;
    private ActivityController<Activity> caller;
    private ActivityController<CounterActivity> counter;

    @Before
    public void setUp() throws Exception {
        // the entry lets one pay through per half second, and the clock starts over in each test
        Field last = DuplicateUtil.class.getDeclaredField("lastTime");
        last.setAccessible(true);
        last.setLong(PayEntrance.duplicateUtil, 0);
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
        Field last = DuplicateUtil.class.getDeclaredField("lastTime");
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
    public void anOrderToPayWithANewCardOpensTheBindCardPage() throws Exception {
        caller = Robolectric.buildActivity(Activity.class).setup();
        CPOrderPayParam param = new CPOrderPayParam();
        param.setAppId("jm_shop");
        param.setPayParam("newcard-1");
        param.setSessionKey("a2-shop_a");
        param.setSource("jm");
        param.setMode("Native");
        JDPay.pay(caller.get(), param);

        Intent started = shadowOf(caller.get()).getNextStartedActivity();
        assertNotNull(started);
        counter = Robolectric.buildActivity(CounterActivity.class, started).setup();

        waitUntil(() -> shownTexts().contains("选择银行卡"));
        List<String> shown = shownTexts();
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("下一步", "查看支持银行")));
        // the second step's rows wait until the card is checked
        assertTrue(shown.toString(), !shown.contains("手机号"));
        assertTrue(!counter.get().isFinishing());
    }

    @Test
    public void checkingTheTypedCardKeepsTheAccountsCertificateNumber() throws Exception {
        caller = Robolectric.buildActivity(Activity.class).setup();
        CPOrderPayParam param = new CPOrderPayParam();
        param.setAppId("jm_shop");
        param.setPayParam("newcard-2");
        param.setSessionKey("a2-shop_a");
        param.setSource("jm");
        param.setMode("Native");
        JDPay.pay(caller.get(), param);
        counter = Robolectric.buildActivity(CounterActivity.class, shadowOf(caller.get()).getNextStartedActivity()).setup();
        waitUntil(() -> shownTexts().contains("选择银行卡"));

        CardOptimizeFragment page = (CardOptimizeFragment) counter.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CardOptimizeFragment).findFirst().get();
        Field presenterField = CardOptimizeFragment.class.getDeclaredField("mPresenter");
        presenterField.setAccessible(true);
        CardOptimizeContract.Presenter presenter = (CardOptimizeContract.Presenter) presenterField.get(page);
        String certNum = presenter.getModel().getCertInfo().getCertNum();
        Field cardField = CardOptimizeFragment.class.getDeclaredField("mBankCardInput");
        cardField.setAccessible(true);
        ((CPBankCardInput) cardField.get(page)).setText("6222020200112233445");
        Field checkField = CardOptimizeFragment.class.getDeclaredField("mCheckCardBtn");
        checkField.setAccessible(true);
        ((View) checkField.get(page)).performClick();
        // the typed number is the card's, not the holder's certificate
        assertEquals(certNum, presenter.getModel().getCertInfo().getCertNum());
    }
}
