package com.talrinor.payment.quanotor.counter.ui.quicktocard;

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
import com.google.gson.Gson;
import com.talrinor.payment.quanotor.JDPay;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.browser.BrowserActivity;
import com.talrinor.payment.quanotor.core.entrance.PayEntrance;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.info.QuickToCardResult;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.quicktocardselectcardtype.QuickToCardSelectCardTypeFragment;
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
import java.util.List;
import java.util.function.BooleanSupplier;

import jdpay.sdk.support.PopupManager;
import jdpay.sdk.support.SingletonPopup;

/**
 * The quick bind of the bank the server proposes ("newcard-bank-..."): the card type page's next step
 * needs no further check on the stand-in server, which signs the bind and names its bank page; the
 * cashier opens that page in its browser (request 10016), and when the page comes back with the bound
 * card (result 1005) the refreshed prepare opens the quick bind card's pay page, which pays with it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class QuickToCardFragmentTest {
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

    private Fragment topPage() {
        List<Fragment> pages = counter.get().getSupportFragmentManager().getFragments();
        return pages.isEmpty() ? null : pages.get(pages.size() - 1);
    }

    @Test
    public void theBankPagesBoundCardPaysOnTheQuickBindCardPayPage() throws Exception {
        caller = Robolectric.buildActivity(Activity.class).setup();
        CPOrderPayParam param = new CPOrderPayParam();
        param.setAppId("jm_shop");
        param.setPayParam("newcard-bank-1");
        param.setSessionKey("a2-shop_a");
        param.setSource("jm");
        param.setMode("Native");
        JDPay.pay(caller.get(), param);
        Intent started = shadowOf(caller.get()).getNextStartedActivity();
        assertNotNull(started);
        counter = Robolectric.buildActivity(CounterActivity.class, started).setup();
        waitUntil(() -> topPage() instanceof QuickToCardSelectCardTypeFragment && shownTexts().contains("储蓄卡"));

        // the next step opens the bank's page of the stand-in server in the cashier's browser
        counter.get().findViewById(R.id.jdpay_select_card_type_next).performClick();
        ShadowActivity shadow = shadowOf(counter.get());
        List<String> seen = new ArrayList<>();
        ShadowActivity.IntentForResult opened = null;
        for (int i = 0; i < 100 && opened == null; i++) {
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            if (next != null) {
                seen.add(next.intent + " " + next.intent.getExtras() + " " + next.requestCode);
                if (next.requestCode == 10016) opened = next;
            } else {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        }
        assertNotNull(seen + " " + shownTexts(), opened);
        assertTrue(seen.toString(), BrowserActivity.class.getName().equals(opened.intent.getComponent().getClassName())
                && opened.intent.getStringExtra("url").contains("/paysdk/bank/quick-card?bankCode=CMB&cardType=DEBIT"));

        // the bank's page comes back with the card bound: the pay page pays with it
        QuickToCardResult bound = new Gson().fromJson("{\"success\":true}", QuickToCardResult.class);
        shadow.receiveResult(opened.intent, 1005, new Intent().putExtra("quickToCardResult", bound));
        waitUntil(() -> topPage() instanceof QuickToCardFragment);
        waitUntil(() -> shownTexts().contains("绑卡成功，正在支付..."));
    }
}
