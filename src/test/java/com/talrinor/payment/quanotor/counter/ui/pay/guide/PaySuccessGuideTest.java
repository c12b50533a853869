package com.talrinor.payment.quanotor.counter.ui.pay.guide;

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
import com.talrinor.payment.quanotor.counter.ui.checklongpasswordbeforesetshort.CheckLongPasswordBeforeSetShortFragment;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideOpenFacePayFragment;
import com.talrinor.payment.quanotor.counter.ui.guidepayset.GuidePaySetFragment;
import com.talrinor.payment.quanotor.counter.ui.guidtosetmobilepasswords.GuideToSetMobilePasswordFragment;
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
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import jdpay.sdk.support.PopupManager;
import jdpay.sdk.support.SingletonPopup;

/**
 * What follows a confirmed pay: the stand-in server's pay answer for the order (by its number's
 * first part) opens the success page, the guide to set the short password (whose set button checks
 * the long password first), the default pay tool guide, the partial success page, or, before any
 * payment, the face check's guide.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PaySuccessGuideTest {
    private Process server;
    private String host;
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

    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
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

    /** JDPay.pay of the order from a calling activity, then its pay confirmed on the pay info page. */
    private void pay(String order) throws Exception {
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
        waitUntil(() -> shownTexts().contains("确认付款"));
        counter.get().findViewById(R.id.next_btn).performClick();
    }

    @Test
    public void aPaidOrderShowsTheSuccessPage() throws Exception {
        setPaid();
        pay("success-1");
        waitUntil(() -> topPage() instanceof PaySuccessSetFragment);
        waitUntil(() -> shownTexts().containsAll(Arrays.asList("¥123.00", "商品  店铺商品 x1")));
    }

    @Test
    public void thePasswordGuideChecksTheLongPasswordBeforeSettingTheShortOne() throws Exception {
        setPaid();
        pay("setpwd-1");
        waitUntil(() -> topPage() instanceof GuideToSetMobilePasswordFragment);
        waitUntil(() -> shownTexts().containsAll(Arrays.asList("设置6位数字支付密码", "立即设置", "暂不设置")));
        counter.get().findViewById(R.id.cp_pay_set_mobile_pwd).performClick();
        waitUntil(() -> topPage() instanceof CheckLongPasswordBeforeSetShortFragment);
    }

    @Test
    public void theDefaultPayToolGuideShowsTheServersOffer() throws Exception {
        setPaid();
        pay("paytool-1");
        waitUntil(() -> topPage() instanceof GuidePaySetFragment);
        waitUntil(() -> shownTexts().containsAll(Arrays.asList("设为默认支付方式", "设为默认")));
    }

    @Test
    public void anOrderAskingForAFaceCheckOpensItsGuideUnpaid() throws Exception {
        pay("face-1");
        waitUntil(() -> topPage() instanceof GuideOpenFacePayFragment);
        waitUntil(() -> shownTexts().containsAll(Arrays.asList("刷脸验证", "为保障资金安全，请完成刷脸验证后付款")));
    }
}
