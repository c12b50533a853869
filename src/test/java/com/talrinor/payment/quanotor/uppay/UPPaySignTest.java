package com.talrinor.payment.quanotor.uppay;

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
import com.talrinor.payment.quanotor.counter.entity.CPPaySettingEntranceParam;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.payset.paysetpage.PaySetPaywayFragment;
import com.talrinor.payment.quanotor.uppay.signedapply.SignedApplyFragment;
import com.talrinor.payment.quanotor.uppay.signedsuc.SignedSuccessFragment;
import com.talrinor.payment.quanotor.util.DuplicateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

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
 * UnionPay sign pay from the pay settings (JDPay.paySetting): the row of a pay that the stand-in
 * server has unsigned opens the signing page with the account's masked details; agreeing opens the
 * bank's opening page, and when that page comes back signed the signed page shows the account; using
 * it confirms the signing and goes back to the pay settings.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UPPaySignTest {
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

    /** The shown view whose text this is, or null. */
    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private Fragment topPage() {
        List<Fragment> pages = counter.get().getSupportFragmentManager().getFragments();
        return pages.isEmpty() ? null : pages.get(pages.size() - 1);
    }

    @Test
    public void signsTheUnionPayFromThePaySettings() throws Exception {
        caller = Robolectric.buildActivity(Activity.class).setup();
        CPPaySettingEntranceParam param = new CPPaySettingEntranceParam();
        param.setSessionKey("a2-shop_a");
        param.setSource("jm");
        param.setMode("Native");
        JDPay.paySetting(caller.get(), param);
        Intent started = shadowOf(caller.get()).getNextStartedActivity();
        assertNotNull(started);
        counter = Robolectric.buildActivity(CounterActivity.class, started).setup();
        waitUntil(() -> withText(counter.get().getWindow().getDecorView(), "银联签约支付") != null);

        // the row's tap asks for the sign state: unsigned on the server, so the signing page opens
        View row = withText(counter.get().getWindow().getDecorView(), "银联签约支付");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        waitUntil(() -> topPage() instanceof SignedApplyFragment);
        waitUntil(() -> shownTexts().containsAll(Arrays.asList("开通银联签约支付", "签约后可用银联卡快捷付款", "*明",
                "138****0000", "同意协议并签约")));

        // agreeing opens the bank's opening page, which comes back signed
        counter.get().findViewById(R.id.up_agree_btn).performClick();
        ShadowActivity shadow = shadowOf(counter.get());
        List<String> seen = new ArrayList<>();
        ShadowActivity.IntentForResult opened = null;
        for (int i = 0; i < 100 && opened == null; i++) {
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            if (next != null) {
                seen.add(next.intent + " " + next.intent.getExtras() + " " + next.requestCode);
                if (next.requestCode == 10015) opened = next;
            } else {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        }
        assertNotNull(seen.toString(), opened);
        assertTrue(seen.toString(), opened.intent.getStringExtra("url").contains("union-sign-open"));
        shadow.receiveResult(opened.intent, 1005, new Intent().putExtra("TYPE", "6")
                .putExtra("upSignInfo", "{\"code\":\"000000\",\"authFlowNo\":\"flow-1\"}"));
        waitUntil(() -> topPage() instanceof SignedSuccessFragment);
        waitUntil(() -> shownTexts().containsAll(Arrays.asList("shop_a", "立即使用")));

        // using it confirms the signing: the toast tells it is open and the pay settings come back
        View use = withText(counter.get().getWindow().getDecorView(), "立即使用");
        while (!use.hasOnClickListeners()) use = (View) use.getParent();
        use.performClick();
        waitUntil(() -> topPage() instanceof PaySetPaywayFragment && shownTexts().contains("开通成功"));
    }
}
