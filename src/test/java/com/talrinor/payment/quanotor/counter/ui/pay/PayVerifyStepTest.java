package com.talrinor.payment.quanotor.counter.ui.pay;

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
import com.selroza.generalKeyboard.views.GeneralKeyboard;
import com.talrinor.payment.quanotor.JDPay;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.entrance.PayEntrance;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.ui.cardInfo.CardInfoFragment;
import com.talrinor.payment.quanotor.counter.ui.paycheckcardandphone.PayCheckCardAndPhoneFragment;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordFragment;
import com.talrinor.payment.quanotor.counter.ui.paycheckphonenumber.PayCheckPhoneNumberFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.NotReceiveSmsCodeDialog;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.protocolsms.PayProtocolSMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.up.PayUPSMSFragment;
import com.talrinor.payment.quanotor.riskverify.face.RiskFaceVerifyFragment;
import com.talrinor.payment.quanotor.riskverify.noverify.RiskNoVerifyFragment;
import com.talrinor.payment.quanotor.riskverify.pwd.RiskPwdVerifyFragment;
import com.talrinor.payment.quanotor.riskverify.sms.RiskSmsVerifyFragment;
import com.talrinor.payment.quanotor.util.DuplicateUtil;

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
 * The pay's verify steps: confirming the pay of an order whose bank card asks for a check (the
 * stand-in server's orders "pwd-1" and "card-1") opens that check's page; a pay answer that names a
 * next step (orders "sms-1", "upsms-1", "risksms-1", ...) opens that step's page.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PayVerifyStepTest {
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

    private void startCounter(String order) throws Exception {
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
        waitUntil(() -> shownTexts().toString().contains("确认付款"));
    }

    @Test
    public void confirmingAPasswordCheckedCardOpensThePasswordPage() throws Exception {
        startCounter("pwd-1");
        counter.get().findViewById(R.id.next_btn).performClick();
        waitUntil(() -> topPage() instanceof PayCheckPasswordFragment);
        waitUntil(() -> shownTexts().contains("请输入支付密码"));
        assertTrue(!counter.get().isFinishing());

        // the payer taps the password field and types six digits on the security keyboard; the sixth sends the pay,
        // which the server answers unpaid
        ViewGroup field = counter.get().findViewById(R.id.secure_mobille_pwd_input);
        firstOf(field, android.widget.EditText.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GeneralKeyboard keyboard = firstOf(counter.get().getWindow().getDecorView(), GeneralKeyboard.class);
        assertNotNull(keyboard);
        for (String digit : new String[]{"1", "2", "3", "4", "5", "6"}) {
            assertTrue(digit, tapKey(keyboard, digit));
        }
        waitUntil(() -> shownTexts().contains("the order is not paid"));
        assertTrue(topPage() instanceof PayCheckPasswordFragment);
    }

    @Test
    public void withoutTheSecurityKeyboardTheSixthDigitOnTheNumberPadSendsThePay() throws Exception {
        startCounter("pwdplain-1");
        counter.get().findViewById(R.id.next_btn).performClick();
        waitUntil(() -> topPage() instanceof PayCheckPasswordFragment);
        ViewGroup field = counter.get().findViewById(R.id.cpb_pc_input);
        firstOf(field, android.widget.EditText.class).performClick();
        ViewGroup keyboard = counter.get().findViewById(R.id.keyboard_layout);
        for (String digit : new String[]{"1", "2", "3", "4", "5", "6"}) {
            assertTrue(digit, tapKey(keyboard, digit));
        }
        waitUntil(() -> shownTexts().contains("the order is not paid"));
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

    private void confirmAndWaitFor(String order, Class<? extends Fragment> page, String... texts) throws Exception {
        startCounter(order);
        counter.get().findViewById(R.id.next_btn).performClick();
        waitUntil(() -> page.isInstance(topPage()));
        waitUntil(() -> shownTexts().containsAll(java.util.Arrays.asList(texts)));
    }

    @Test
    public void aPayAnswerAskingForTheBanksSmsCodeOpensTheSmsPageAndItsPhoneCheck() throws Exception {
        confirmAndWaitFor("sms-1", PaySMSFragment.class, "短信验证", "验证码已发送至 138****0001");

        // no code came: the answer offers to check the card's phone number instead
        counter.get().findViewById(R.id.tv_not_receive_sms_code).performClick();
        waitUntil(() -> topPage() instanceof NotReceiveSmsCodeDialog);
        counter.get().findViewById(R.id.cp_payment_tv_click_re_binding).performClick();
        waitUntil(() -> topPage() instanceof PayCheckPhoneNumberFragment);
        waitUntil(() -> shownTexts().contains(counter.get().getString(R.string.jp_pay_input_phone)));
    }

    @Test
    public void anSmsCodeThatDoesNotComeOffersToMendTheCardsDetails() throws Exception {
        confirmAndWaitFor("cardinfo-1", PaySMSFragment.class, "短信验证");

        // the answer offers to mend the card's details: the server's card and its holder
        counter.get().findViewById(R.id.tv_not_receive_sms_code).performClick();
        waitUntil(() -> topPage() instanceof NotReceiveSmsCodeDialog);
        counter.get().findViewById(R.id.cp_payment_tv_click_re_binding).performClick();
        waitUntil(() -> topPage() instanceof CardInfoFragment);
        waitUntil(() -> shownTexts().containsAll(java.util.Arrays.asList("招商银行", "138 **** 0001", "继续")));
    }

    @Test
    public void anSmsCodeWithAProtocolToSignOpensTheProtocolSmsPage() throws Exception {
        confirmAndWaitFor("protocolsms-1", PayProtocolSMSFragment.class, "验证并签约", "验证码已发送至 138****0001",
                "同意协议并付款");
    }

    @Test
    public void aPayAnswerAskingForAnSmsFromThePayerOpensTheUplinkSmsPage() throws Exception {
        confirmAndWaitFor("upsms-1", PayUPSMSFragment.class, "发送短信验证", "请用 138****0001 发送短信 CF 至 10690001");
        // its refresh waits out the countdown
        waitUntil(() -> shownTexts().stream().anyMatch(t -> t.matches("\\d+秒后可刷新")));
    }

    @Test
    public void aRiskSmsCheckOpensTheRiskSmsPage() throws Exception {
        confirmAndWaitFor("risksms-1", RiskSmsVerifyFragment.class, "安全验证", "本次支付存在风险，请输入短信验证码",
                "验证码已发送至 138****0001", "确认验证");
    }

    @Test
    public void aRiskFaceCheckOpensTheRiskFacePage() throws Exception {
        confirmAndWaitFor("riskface-1", RiskFaceVerifyFragment.class, "安全验证", "本次支付存在风险，请完成刷脸验证", "开始刷脸");
    }

    @Test
    public void aRiskPasswordCheckOpensTheRiskPasswordPage() throws Exception {
        confirmAndWaitFor("riskpwd-1", RiskPwdVerifyFragment.class, "安全验证", "本次支付存在风险，请输入支付密码",
                "请输入6位支付密码");
    }

    @Test
    public void aRiskConfirmationOpensTheRiskConfirmPageWhoseConfirmPaysAgain() throws Exception {
        confirmAndWaitFor("risknone-1", RiskNoVerifyFragment.class, "安全提示", "请确认是本人操作", "确认支付");

        // the payer confirms: the page pays again, which the server answers unpaid
        counter.get().findViewById(R.id.risk_sure_btn).performClick();
        waitUntil(() -> shownTexts().contains("the order is not paid"));
    }

    @Test
    public void confirmingANewCardToActivateAsksForItsNumberAndPhone() throws Exception {
        startCounter("card-1");
        counter.get().findViewById(R.id.next_btn).performClick();
        waitUntil(() -> topPage() instanceof PayCheckCardAndPhoneFragment);
        waitUntil(() -> shownTexts().containsAll(java.util.Arrays.asList("验证银行卡和手机号", "请输入完整卡号", "请输入银行预留手机号")));
    }
}
