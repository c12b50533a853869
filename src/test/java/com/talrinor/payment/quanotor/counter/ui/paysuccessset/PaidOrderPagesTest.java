package com.talrinor.payment.quanotor.counter.ui.paysuccessset;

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
import com.talrinor.payment.quanotor.browser.JPBrowserFragment;
import com.talrinor.payment.quanotor.core.entrance.PayEntrance;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.ui.guidebt.GuideBtAfterPayFragment;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.quickpay.OpenQuickPayConfirmFragment;
import com.talrinor.payment.quanotor.counter.ui.quickpay.OpenQuickPayFragment;
import com.talrinor.payment.quanotor.counter.ui.realname.CardRealNameSuccessFragment;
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
 * The pages that follow a paid order: with payment on (the test's own call), confirming the pay
 * of the stand-in server's orders "paidbt-...", "paidauth-...", "paidsuc-..." and "paidokp-..." shows
 * the credit account's open-after-pay guide (whose open button opens the account), the new card's
 * real-name result, the success page and the guide to open the quick pay (whose button opens its
 * confirm page).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PaidOrderPagesTest {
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

    private void payAndWaitFor(String order, Class<? extends Fragment> page, String... texts) throws Exception {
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
        waitUntil(() -> page.isInstance(topPage()));
        waitUntil(() -> shownTexts().containsAll(Arrays.asList(texts)));
    }

    @Test
    public void aPaidOrderWithTheCreditGuideOffersToOpenTheCreditAccount() throws Exception {
        payAndWaitFor("paidbt-1", GuideBtAfterPayFragment.class, "开通京东白条", "开通立享首单立减", "*三", "138****0001",
                "立即开通");

        // the payer opens it: the server opens the account and names the page that shows it
        counter.get().findViewById(R.id.jdpay_guide_bt_open).performClick();
        waitUntil(() -> topPage() instanceof JPBrowserFragment);
    }

    @Test
    public void aPaidOrderWithTheCardsRealNameShowsTheRealNameResult() throws Exception {
        payAndWaitFor("paidauth-1", CardRealNameSuccessFragment.class, "支付成功，已完成实名认证", "认证姓名：*三");
    }

    @Test
    public void aPaidOrderAskingForTheSuccessPageShowsTheOrderAndItsAmount() throws Exception {
        payAndWaitFor("paidsuc-1", PaySuccessSetFragment.class, "店铺订单", "¥123.00");
    }

    @Test
    public void aPaidOrderWithTheQuickPayGuideOffersToOpenIt() throws Exception {
        payAndWaitFor("paidokp-1", OpenQuickPayFragment.class, "开通京东闪付", "下次付款无需输入密码，一步完成", "开通立减2元",
                "立即开通");

        // the payer goes on: the server answers the ways and cards the quick pay may take first
        counter.get().findViewById(R.id.tv_button_continue).performClick();
        waitUntil(() -> topPage() instanceof OpenQuickPayConfirmFragment);
        waitUntil(() -> shownTexts().containsAll(Arrays.asList("零钱优先", "银行卡优先", "单笔2000元内免密支付",
                "《京东闪付服务协议》", "确认开通")));
    }
}
