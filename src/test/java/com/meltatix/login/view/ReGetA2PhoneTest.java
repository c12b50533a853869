package com.meltatix.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.JmNavHostActivity;
import com.meltatix.account.AccountHelper;
import com.meltatix.login.LoginModelManager;
import com.meltatix.net.tcp.TcpManager;
import com.obdanor.app.PrivacyDialog;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * 重新验证 of an account signed in by SMS code, against the server stand-in (stubs/server/jm_server.py), whose
 * state keeps shop_a on the phone 13800000001: after 短信验证码登录, the account's regetA2 opens the page on the
 * kept phone, 获取验证码 has the server make a code for that phone, and the code, the agreement and 验证 keep
 * the server's A2 for the account and close the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class ReGetA2PhoneTest {

    private Process server;
    private File data;
    private TcpManager earlierManager;

    private void start() throws Exception {
        int http;
        int tcp;
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            http = a.getLocalPort();
            tcp = b.getLocalPort();
        }
        data = Files.createTempDirectory("jmdata").toFile();
        Files.write(new File(data, "state.json").toPath(), ("{\"accounts\": {"
                + "\"shop_a\": {\"pin\": \"shop_a\", \"a2\": \"a2-of-shop_a\", \"phone\": \"13800000001\"}}}")
                .getBytes(StandardCharsets.UTF_8));
        server = new ProcessBuilder("python3", "stubs/server/jm_server.py", "--http-port", String.valueOf(http),
                "--tcp-port", String.valueOf(tcp), "--data", data.getAbsolutePath()).redirectErrorStream(true)
                .redirectOutput(new File(data, "server.log")).start();
        for (long deadline = System.currentTimeMillis() + 10_000; ; Thread.sleep(100)) {
            try (Socket ignored = new Socket("127.0.0.1", http)) {
                break;
            } catch (java.io.IOException e) {
                if (System.currentTimeMillis() > deadline) throw e;
            }
        }
        System.setProperty("jm.api.host", "http://127.0.0.1:" + http + "/");
        System.setProperty("jm.tcp.host", "127.0.0.1:" + tcp);
        PrivacyDialog.Companion.recordAcceptance(RuntimeEnvironment.getApplication());
        earlierManager = swapTcpManager(null); // the long connection is one per app: this test's socket
        TcpManager.getInstance().reconnect();
        jd.dd.waiter.ServiceManager.clear(); // the chat's, which the new A2 reaches: made anew from this app, not an earlier test's
        java.lang.reflect.Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("jm.api.host");
        System.clearProperty("jm.tcp.host");
        TcpManager.getInstance().stop();
        swapTcpManager(earlierManager);
        PinUserCache cache = PinUserCache.getInstance5();
        cache.clearDefaultUser();
        cache.removeUserInfo("shop_a");
        cache.reloadDefaultUser();
        LoginModelManager.getInstance().setLoginState(0);
        java.lang.reflect.Field accepted = PrivacyDialog.class.getDeclaredField("accepted");
        accepted.setAccessible(true);
        accepted.set(null, null);
        com.meltatix.db.MmkvStore.getMmkv().removeValueForKey("JM_ACCEPT_FLAG_KEY");
        core.ServiceManager.singletons().remove(com.obdanor.login.usercenter.manager.UserCenterManager.class);
        if (server != null) server.destroy();
    }

    private static TcpManager swapTcpManager(TcpManager manager) throws Exception {
        java.lang.reflect.Field field = TcpManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        TcpManager before = (TcpManager) field.get(null);
        field.set(null, manager);
        return before;
    }

    private static void waitUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(50); // the server answers on other threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private static String toastText() {
        return ShadowToast.getLatestToast() == null ? "" : String.valueOf(((TextView) ShadowToast.getLatestToast()
                .getView().findViewById(R.id.jm_common_toast_layout_text)).getText());
    }

    private String keptCode() throws Exception {
        JSONObject codes = new JSONObject(new String(Files.readAllBytes(new File(data, "state.json").toPath()),
                StandardCharsets.UTF_8)).optJSONObject("codes");
        return codes == null || codes.optJSONObject("13800000001") == null ? "" : codes.getJSONObject("13800000001").getString("code");
    }

    @Test
    public void theCodeSentToTheKeptPhoneKeepsTheNewA2() throws Exception {
        start();
        // 短信验证码登录 of shop_a, the phone's one account
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JMLoginActivity.class).putExtra("fromType", 6);
        JMLoginActivity login = Robolectric.buildActivity(JMLoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.tv_login_mode).performClick();
        ((TextView) login.findViewById(R.id.cet_phone_username)).setText("13800000001");
        ((CheckBox) login.findViewById(R.id.cb_reject)).setChecked(true);
        login.findViewById(R.id.iv_login_timmer).performClick();
        waitUntil(() -> toastText().equals("发送成功"));
        ((TextView) login.findViewById(R.id.et_phone_verifycode)).setText(keptCode());
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(JmNavHostActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // its A2 has to be got again: the login account service opens the page
        PinUserCache cache = PinUserCache.getInstance5();
        PinUserInfo user = cache.getUserInfoByPin("shop_a");
        user.setExtraCode("a2-expired");
        cache.saveUserInfo(user);
        AccountHelper.getLoginHelper().regetA2(login, "shop_a", 1);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ReGetA2Activity.class.getName(), next.getComponent().getClassName());
        ReGetA2Activity page = Robolectric.buildActivity(ReGetA2Activity.class, next).setup().get();
        assertEquals("13800000001", ((TextView) page.findViewById(R.id.textView4)).getText().toString());

        String earlier = keptCode();
        page.findViewById(R.id.textView2).performClick(); // 获取验证码
        waitUntil(() -> ((TextView) page.findViewById(R.id.textView2)).getText().toString().endsWith("s后重试"));
        assertEquals("发送成功", toastText());
        String code = keptCode();
        assertFalse(code.equals(earlier));

        ((TextView) page.findViewById(R.id.editText2)).setText(code);
        ((CheckBox) page.findViewById(R.id.checkBox)).setChecked(true);
        page.findViewById(R.id.textView).performClick(); // 验证
        waitUntil(page::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals("a2-of-shop_a", cache.getUserInfoByPin("shop_a").getExtraCode());
    }
}
