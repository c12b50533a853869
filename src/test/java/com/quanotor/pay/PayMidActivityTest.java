package com.quanotor.pay;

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
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.entrance.PayEntrance;
import com.talrinor.payment.quanotor.counter.btfactorsmakeup.BTFactorsMakeupFragment;
import com.talrinor.payment.quanotor.counter.btfactorsmakeup.BtFactorsReplenishFragment;
import com.talrinor.payment.quanotor.counter.ui.address.ConfirmAddressFragment;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizeFragment;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.paycheckbirthday.PayCheckBirthdayFragment;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.widget.input.CPBankCardInput;
import com.talrinor.payment.quanotor.widget.input.CPBirthDayInput;
import com.talrinor.payment.quanotor.widget.input.CPPhoneInput;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import jdpay.sdk.support.PopupManager;
import jdpay.sdk.support.SingletonPopup;

/**
 * The pay-with-the-app screen as a calling app starts it (for a result, with the order in its extras):
 * the session of the account signed in pays the order through the access entry, whose counter the
 * stand-in server (stubs/server/jm_server.py) guides; the outcome goes back once as jdpay_Result.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PayMidActivityTest {
    private Process server;
    private ActivityController<PayMidActivity> mid;
    private ActivityController<CounterActivity> counter;
    private Intent started;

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
        // nobody signed in until a test signs in
        PinUserCache.getInstance5().clearDefaultUser();
        PinUserCache.getInstance5().reloadDefaultUser();
    }

    @After
    public void tearDown() throws Exception {
        if (counter != null) counter.pause().stop().destroy();
        if (mid != null) mid.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("jm.api.host");
        server.destroy();
        PinUserCache.getInstance5().clearDefaultUser();
        PinUserCache.getInstance5().removeUserInfo("shop_pay");
        PinUserCache.getInstance5().reloadDefaultUser();
        // the cashier's toasts track the top activity; nothing of this test's activities stays for the next
        PopupManager manager = PopupManager.getInstance();
        manager.pending.clear();
        manager.current = null;
        manager.topActivityRef = null;
        manager.registered = false;
        ToastUtil.appContextRef = null;
        SingletonPopup.sInstanceRef = null;
        // the entry takes one pay a half second by the clock, which starts anew in each test
        java.lang.reflect.Field last = DuplicateUtil.class.getDeclaredField("lastTime");
        last.setAccessible(true);
        last.setLong(PayEntrance.duplicateUtil, 0);
    }

    /** The account kept as its sign-in keeps it: the default user, with the A2 its login gave. */
    private static void signIn() {
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_pay");
        user.setUserName("shop_pay");
        user.setBelongType("1");
        user.setExtraCode("code-a2-shop_pay");
        PinUserCache.getInstance5().saveUserInfo(user);
        PinUserCache.getInstance5().saveDefaultUser("shop_pay", "", "1", "shop_pay");
    }

    private static Intent order(String orderId) {
        return new Intent(RuntimeEnvironment.getApplication(), PayMidActivity.class)
                .putExtra("MERCHANT", "m1").putExtra("ORDERID", orderId).putExtra("SIGNDATA", "s");
    }

    /** The calling app's order paid through the access entry: the counter it opens. */
    private void pay(String orderId) throws Exception {
        signIn();
        mid = Robolectric.buildActivity(PayMidActivity.class, order(orderId)).setup();
        started = shadowOf(mid.get()).getNextStartedActivityForResult().intent;
        assertEquals(CounterActivity.class.getName(), started.getComponent().getClassName());
        counter = Robolectric.buildActivity(CounterActivity.class, started).setup();
    }

    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(counter == null ? "" : shownTexts().toString(), done.getAsBoolean());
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
    public void orderWithNobodySignedInIsAnsweredAsFailed() {
        mid = Robolectric.buildActivity(PayMidActivity.class, order("o1")).setup();

        assertTrue(mid.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(mid.get()).getResultCode());
        assertEquals("{\"payStatus\":\"JDP_PAY_FAIL\"}",
                shadowOf(mid.get()).getResultIntent().getStringExtra("jdpay_Result"));
    }

    @Test
    public void theSignedInAccountPaysAndACancelGoesBackToTheCallingApp() throws Exception {
        pay("order-1");
        waitUntil(() -> shownTexts().containsAll(Arrays.asList("订单 order-1", "招商银行储蓄卡(1001)")));

        counter.get().onBackPressed();
        waitUntil(() -> counter.get().isFinishing());
        shadowOf(mid.get()).receiveResult(started,
                shadowOf(counter.get()).getResultCode(), shadowOf(counter.get()).getResultIntent());
        assertTrue(mid.get().isFinishing());
        String result = shadowOf(mid.get()).getResultIntent().getStringExtra("jdpay_Result");
        assertTrue(result, result.contains("JDP_PAY_CANCEL"));
    }

    @Test
    public void theServerGuidesThePayToTheBirthdayCheck() throws Exception {
        pay("birthday-1");
        waitUntil(() -> shownTexts().contains("订单 birthday-1"));
        counter.get().findViewById(R.id.next_btn).performClick();
        waitUntil(() -> topPage() instanceof PayCheckBirthdayFragment);
        waitUntil(() -> shownTexts().containsAll(Arrays.asList("验证出生日期", "请输入持卡人身份证上的出生日期")));
        // nothing is sent before a birthday is typed
        View sure = counter.get().findViewById(R.id.cp_cashdesk_per_sure_button);
        assertTrue(!sure.isEnabled());
        ((CPBirthDayInput) counter.get().findViewById(R.id.cp_cashdesk_per_input_et)).setText("19900101");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sure.isEnabled());
        // the birthday goes with the pay, which the server answers unpaid
        sure.performClick();
        waitUntil(() -> shownTexts().contains("the order is not paid"));
        assertTrue(topPage() instanceof PayCheckBirthdayFragment);
    }

    @Test
    public void onTheNewCashierTheGuidedCreditChannelAsksForItsFactors() throws Exception {
        pay("cashier-btinfo-1");
        waitUntil(() -> shownTexts().contains("订单 cashier-btinfo-1"));
        counter.get().findViewById(R.id.fl_sure_btn).performClick();
        waitUntil(() -> topPage() instanceof BtFactorsReplenishFragment);
        assertTrue(!(topPage() instanceof BTFactorsMakeupFragment));
        waitUntil(() -> shownTexts().containsAll(Arrays.asList("补充白条信息", "*明", "提交并支付")));
    }

    @Test
    public void theGuidedCreditQuickPayAsksForItsDeliveryAddress() throws Exception {
        pay("cashier-btquick-1");
        waitUntil(() -> topPage() instanceof CardOptimizeFragment);
        waitUntil(() -> shownTexts().contains("绑定银行卡后即可使用白条付款"));
        // the payer's card number, checked by the server; then the bank's phone on the card's page
        ((CPBankCardInput) counter.get().findViewById(R.id.payInfo_bankCardInput)).setText("6225880100001001");
        counter.get().findViewById(R.id.confirm_btn).performClick();
        waitUntil(() -> shownTexts().contains("招商银行储蓄卡"));
        ((CPPhoneInput) counter.get().findViewById(R.id.payInfo_mobile)).setText("13800000001");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTexts().toString(), shownTexts().containsAll(Arrays.asList("*明", "《白条快捷支付协议》")));
        // next waits for the credit quick pay's protocol to be agreed to
        View next = counter.get().findViewById(R.id.pay_payment_next_btn);
        assertTrue(!next.isEnabled());
        counter.get().findViewById(R.id.checkBox).performClick();
        assertTrue(next.isEnabled());
        next.performClick();
        waitUntil(() -> topPage() instanceof ConfirmAddressFragment);
        waitUntil(() -> shownTexts().containsAll(Arrays.asList("填写地址", "北京朝阳区三环以内", "建国路 1 号")));
    }
}
