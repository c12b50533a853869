package com.talrinor.payment.quanotor.counter.ui.combinepayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.JDPay;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.entrance.PayEntrance;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.ui.combinepaymentmethods.CombinePaymentMethodsFragment;
import com.talrinor.payment.quanotor.counter.ui.continuetopay.ContinueToPayFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayCombinationResponse;
import com.talrinor.payment.quanotor.counter.ui.installment.InstallmentFragment;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.paysuccesscombinationparts.PaySuccessCombinationPartFragment;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPPayCombinationResponse;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.util.GsonUtil;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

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
import java.util.List;
import java.util.function.BooleanSupplier;

import jdpay.sdk.support.PopupManager;
import jdpay.sdk.support.SingletonPopup;

/**
 * A combined pay: the stand-in server's order "combine-..." has a card that pays together with the
 * credit account (getCombinInfo), so the counter opens the combination page with both parts; its
 * other channels and the credit part's plans open their own pages.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PayCombinationByFragmentTest {
    private Process server;
    private int http;
    private ActivityController<Activity> caller;
    private ActivityController<CounterActivity> counter;

    @Before
    public void setUp() throws Exception {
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

    private static int titleBars(View view) {
        if (view.getVisibility() != View.VISIBLE) return 0;
        int n = view instanceof CPTitleBar ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) n += titleBars(((ViewGroup) view).getChildAt(i));
        }
        return n;
    }

    private List<String> shownTexts() {
        List<String> out = new ArrayList<>();
        texts(counter.get().getWindow().getDecorView(), out);
        return out;
    }

    private <T extends Fragment> T shown(Class<T> type) {
        for (Fragment f : counter.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.isResumed()) return type.cast(f);
        }
        return null;
    }

    private static void layOut(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private PayCombinationByFragment openCombinedPay() throws Exception {
        caller = Robolectric.buildActivity(Activity.class).setup();
        CPOrderPayParam param = new CPOrderPayParam();
        param.setAppId("jm_shop");
        param.setPayParam("combine-1");
        param.setSessionKey("a2-shop_a");
        param.setSource("jm");
        param.setMode("Native");
        JDPay.pay(caller.get(), param);
        Intent started = shadowOf(caller.get()).getNextStartedActivity();
        assertNotNull(started);
        counter = Robolectric.buildActivity(CounterActivity.class, started).setup();
        waitUntil(() -> shown(PayCombinationByFragment.class) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return shown(PayCombinationByFragment.class);
    }

    @Test
    public void showsBothPartsThenTheOtherChannelsAndTheCreditPlans() throws Exception {
        PayCombinationByFragment page = openCombinedPay();
        List<String> shown = new ArrayList<>();
        texts(page.getView(), shown);
        assertTrue(shown.toString(), shown.contains("白条额度不足，剩余金额由银行卡支付"));
        assertTrue(shown.toString(), shown.contains("京东白条"));
        assertTrue(shown.toString(), shown.contains("招商银行储蓄卡"));
        assertTrue(shown.toString(), shown.contains("组合付款 ¥123.00"));

        // the card part's other channels, under one title bar
        page.getView().findViewById(R.id.changeChannelLayout).performClick();
        waitUntil(() -> shown(CombinePaymentMethodsFragment.class) != null);
        CombinePaymentMethodsFragment methods = shown(CombinePaymentMethodsFragment.class);
        ListView list = methods.getView().findViewById(R.id.content_list);
        layOut(list);
        List<String> channels = new ArrayList<>();
        texts(list, channels);
        assertTrue(channels.toString(), channels.contains("京东钱包余额"));
        assertTrue(channels.toString(), channels.contains("余额不足"));
        assertEquals(1, titleBars(methods.getView()));
        methods.getBaseActivity().onBackPressed();
        waitUntil(() -> shown(PayCombinationByFragment.class) != null);

        // the credit part's plans
        page.getView().findViewById(R.id.jdpay_pay_installment_pay_layout).performClick();
        waitUntil(() -> shown(InstallmentFragment.class) != null);
        ListView plans = shown(InstallmentFragment.class).getView().findViewById(R.id.fen_qi_list);
        layOut(plans);
        assertEquals(3, plans.getAdapter().getCount());
    }

    @Test
    public void aPartPaidCombinationContinuesWithTheChannelsLeft() throws Exception {
        // this test's own switch: payment on
        HttpURLConnection on = (HttpURLConnection) new URL("http://127.0.0.1:" + http + "/paysdk/paid?on=1").openConnection();
        assertEquals(200, on.getResponseCode());
        on.disconnect();
        PayCombinationByFragment page = openCombinedPay();

        page.getView().findViewById(R.id.combinationPayBtn).performClick();
        waitUntil(() -> shown(PaySuccessCombinationPartFragment.class) != null
                && shownTexts().contains("部分支付成功，还需支付 ¥23.00"));
        List<String> shown = shownTexts();
        assertTrue(shown.toString(), shown.contains("京东白条 支付 ¥100.00"));
        assertTrue(shown.toString(), shown.contains("余额不足"));

        counter.get().findViewById(R.id.jdpay_pay_success_combination_parts_continue_button).performClick();
        waitUntil(() -> shown(ContinueToPayFragment.class) != null && shownTexts().contains("还需支付 ¥23.00"));
        List<String> rest = shownTexts();
        assertTrue(rest.toString(), rest.contains("已支付"));
        ListView left = counter.get().findViewById(R.id.jdpay_continue_pay_channel_list);
        layOut(left);
        List<String> channels = new ArrayList<>();
        texts(left, channels);
        assertTrue(channels.toString(), channels.contains("京东钱包余额"));
        assertTrue(rest.toString(), rest.contains("继续支付 ¥23.00"));
    }

    @Test
    public void aChannelWithoutExtraQuotaHidesTheTipButtonOfTheOneBefore() throws Exception {
        PayCombinationByFragment page = openCombinedPay();
        LocalPayCombinationResponse.CombineChannelInfo withQuota = LocalPayCombinationResponse.CombineChannelInfo.from(GsonUtil.fromJson(
                "{\"pid\":\"JDP_BAITIAO\",\"desc\":\"京东白条\","
                + "\"planInfo\":{\"extraQuotaDesc\":\"临时额度 ¥50.00\",\"extraQuotaUsageDetailInfo\":"
                + "{\"title\":\"临时额度\",\"content\":\"临时额度仅限本次使用\",\"btnText\":\"知道了\"}}}",
                CPPayCombinationResponse.CombineChannelInfo.class));
        LocalPayCombinationResponse.CombineChannelInfo without = LocalPayCombinationResponse.CombineChannelInfo.from(GsonUtil.fromJson(
                "{\"pid\":\"bank-1\",\"desc\":\"招商银行储蓄卡\"}", CPPayCombinationResponse.CombineChannelInfo.class));
        View top = page.getView().findViewById(R.id.topChannelRefuelRemarkImgBtn);
        View passive = page.getView().findViewById(R.id.passiveChannelRefuelRemarkImgBtn);

        page.updateTopChannelInfo(withQuota);
        page.updatePassiveChannelInfo(withQuota);
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.VISIBLE, passive.getVisibility());

        page.updateTopChannelInfo(without);
        page.updatePassiveChannelInfo(without);
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(View.GONE, passive.getVisibility());
    }
}
