package com.talrinor.payment.quanotor.payset.accountsecurityentranceguide;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.selroza.generalKeyboard.views.GeneralKeyboard;
import com.talrinor.payment.quanotor.JDPay;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.entrance.PayEntrance;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.entity.CPPaySettingEntranceParam;
import com.talrinor.payment.quanotor.counter.ui.guidtosetmobilepasswords.GuideToSetMobilePasswordFragment;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.payset.paysetpage.PaySetPaywayFragment;
import com.talrinor.payment.quanotor.payset.smallfreecheck.SmallFreeCheckPasswordFragment;
import com.talrinor.payment.quanotor.payset.smallfreeinfoset.SmallFreeInfoSetFragment;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import jdpay.sdk.support.PopupManager;
import jdpay.sdk.support.SingletonPopup;

/**
 * The small free pay's pages: each way in first gets the device token from the risk SDK (the
 * stand-in server's tk.json), whose risk code the server's small free calls require. From the pay
 * settings' row the switch page opens with the server's texts, its open button the amount page,
 * whose confirm the server answers with the password step; the password opens it at the chosen
 * amount and the settings list shows it. JDPay.smallFree opens the switch page; the guide after a
 * paid order opens the amount page, whose "not now" ends the pay.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SmallFreePagesTest {
    private Process server;
    private String host;
    private Path data;
    private ActivityController<Activity> caller;
    private ActivityController<CounterActivity> counter;

    @Before
    public void setUp() throws Exception {
        int http;
        data = Files.createTempDirectory("jmdata");
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            http = a.getLocalPort();
            server = new ProcessBuilder("python3", "stubs/server/jm_server.py", "--http-port", String.valueOf(http),
                    "--tcp-port", String.valueOf(b.getLocalPort()), "--data", data.toString())
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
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

    private static <T extends View> T firstOf(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = firstOf(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean tapKey(ViewGroup keys, String digit) {
        for (int i = 0; i < keys.getChildCount(); i++) {
            View key = keys.getChildAt(i);
            if (key instanceof TextView && digit.equals(((TextView) key).getText().toString())) {
                return key.performClick();
            }
            if (key instanceof ViewGroup && tapKey((ViewGroup) key, digit)) return true;
        }
        return false;
    }

    private Fragment topPage() {
        List<Fragment> pages = counter.get().getSupportFragmentManager().getFragments();
        return pages.isEmpty() ? null : pages.get(pages.size() - 1);
    }

    private void startCounter() {
        Intent started = shadowOf(caller.get()).getNextStartedActivity();
        assertNotNull(started);
        counter = Robolectric.buildActivity(CounterActivity.class, started).setup();
    }

    private String keptState() throws Exception {
        return new String(Files.readAllBytes(data.resolve("state.json")), StandardCharsets.UTF_8);
    }

    @Test
    public void theSettingsRowOpensTheSmallFreePayAtTheChosenAmountAfterThePassword() throws Exception {
        caller = Robolectric.buildActivity(Activity.class).setup();
        CPPaySettingEntranceParam param = new CPPaySettingEntranceParam();
        param.setSessionKey("a2-shop_a");
        param.setSource("jm");
        param.setMode("Native");
        JDPay.paySetting(caller.get(), param);
        startCounter();
        waitUntil(() -> withText(counter.get().getWindow().getDecorView(), "小额免密") != null);
        View row = withText(counter.get().getWindow().getDecorView(), "小额免密");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();

        // the row asks for the device token, then the server's small free state: closed, with its protocol
        waitUntil(() -> topPage() instanceof SmallFreeToggleFragment);
        waitUntil(() -> shownTexts().containsAll(Arrays.asList("小额付款无需输入支付密码，付款更快捷",
                "《小额免密支付服务协议》")));
        assertTrue(keptState().contains("\"risk_tokens\""));
        counter.get().findViewById(R.id.accountsecurity_opencloseid).performClick();

        // the amount page lists the server's amounts; the payer picks 1000元 and confirms
        waitUntil(() -> topPage() instanceof SmallFreeInfoSetFragment);
        waitUntil(() -> shownTexts().containsAll(Arrays.asList("200元/笔", "500元/笔", "1000元/笔")));
        ListView amounts = counter.get().findViewById(R.id.amount_list);
        amounts.performItemClick(amounts.getAdapter().getView(2, null, amounts), 2, 2);
        counter.get().findViewById(R.id.png_open_small_free_sure).performClick();

        // the server asks for the pay password first: six digits on the security keyboard
        waitUntil(() -> topPage() instanceof SmallFreeCheckPasswordFragment);
        waitUntil(() -> shownTexts().containsAll(Arrays.asList("验证支付密码", "请输入支付密码")));
        ViewGroup field = counter.get().findViewById(R.id.jdpay_secure_mobilepaypasswd_input);
        firstOf(field, EditText.class).performClick();
        waitUntil(() -> firstOf(counter.get().getWindow().getDecorView(), GeneralKeyboard.class) != null);
        GeneralKeyboard keyboard = firstOf(counter.get().getWindow().getDecorView(), GeneralKeyboard.class);
        for (String digit : new String[]{"1", "2", "3", "4", "5", "6"}) {
            assertTrue(digit, tapKey(keyboard, digit));
        }

        // opened at 1000元: back on the settings list, whose row says so
        waitUntil(() -> topPage() instanceof PaySetPaywayFragment);
        waitUntil(() -> shownTexts().contains("单笔1000元以内免密"));
    }

    @Test
    public void theGuideAfterAPaidOrderOffersTheAmountsAndNotNowEndsThePay() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(host + "paysdk/paid?on=1").openConnection();
        assertTrue(new String(c.getInputStream().readAllBytes()).contains("true"));
        caller = Robolectric.buildActivity(Activity.class).setup();
        CPOrderPayParam param = new CPOrderPayParam();
        param.setAppId("jm_shop");
        param.setPayParam("smallfree-1");
        param.setSessionKey("a2-shop_a");
        param.setSource("jm");
        param.setMode("Native");
        JDPay.pay(caller.get(), param);
        startCounter();
        waitUntil(() -> shownTexts().contains("确认付款"));
        counter.get().findViewById(R.id.next_btn).performClick();

        waitUntil(() -> topPage() instanceof GuideToSetMobilePasswordFragment);
        waitUntil(() -> shownTexts().containsAll(Arrays.asList("开通小额免密", "立即开通")));
        counter.get().findViewById(R.id.cp_pay_set_mobile_pwd).performClick();

        waitUntil(() -> topPage() instanceof SmallFreeInfoSetFragment);
        waitUntil(() -> shownTexts().containsAll(Arrays.asList("200元/笔", "500元/笔", "1000元/笔", "暂不开通")));
        counter.get().findViewById(R.id.tv_not_open).performClick();
        waitUntil(() -> counter.get().isFinishing());
    }
}
