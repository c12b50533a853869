package com.meltatix.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.JmNavHostActivity;
import com.meltatix.login.LoginModelManager;
import com.meltatix.net.tcp.TcpManager;
import com.obdanor.app.PrivacyDialog;
import com.obdanor.login.db.PinUserCache;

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
 * 短信验证码登录 from the signed-out login screen against the server stand-in (stubs/server/jm_server.py),
 * whose state keeps two accounts on the phone 13800000001: 获取验证码 makes a code for the phone and
 * starts the countdown, a wrong code is refused and the screen stays, the kept code opens the account
 * list of the phone, and the account chosen there signs in over the socket to the signed-in home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class JMLoginPhoneSignInTest {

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
                + "\"shop_a\": {\"pin\": \"shop_a\", \"a2\": \"a2-of-shop_a\", \"phone\": \"13800000001\"},"
                + "\"shop_b\": {\"pin\": \"shop_b\", \"a2\": \"a2-of-shop_b\", \"phone\": \"13800000001\"}}}")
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
        java.lang.reflect.Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        // the login's observers hear it on a worker thread (NetworkStateMonitor.dispatchEvent): let them finish first
        for (int i = 0; i < 600 && Thread.getAllStackTraces().values().stream().anyMatch(s -> java.util.Arrays.stream(s)
                .anyMatch(f -> f.getMethodName().equals("dispatchEvent") && f.getClassName().equals("app.lifecycle.NetworkStateMonitor"))); i++) {
            Thread.sleep(50);
        }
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

    private JSONObject keptCode() throws Exception {
        JSONObject state = new JSONObject(new String(Files.readAllBytes(new File(data, "state.json").toPath()), StandardCharsets.UTF_8));
        return state.optJSONObject("codes") == null ? null : state.getJSONObject("codes").optJSONObject("13800000001");
    }

    @Test
    public void signsInWithTheCodeSentToThePhone() throws Exception {
        start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JMLoginActivity.class).putExtra("fromType", 6);
        JMLoginActivity page = Robolectric.buildActivity(JMLoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.tv_login_mode).performClick(); // 短信验证码登录
        ((TextView) page.findViewById(R.id.cet_phone_username)).setText("13800000001");
        ((CheckBox) page.findViewById(R.id.cb_reject)).setChecked(true);
        TextView timer = page.findViewById(R.id.iv_login_timmer);
        timer.performClick(); // 获取验证码
        waitUntil(() -> timer.getText().toString().endsWith("s后重试"));
        assertEquals("发送成功", toastText());
        assertFalse(timer.isEnabled());
        String code = keptCode().getString("code");

        TextView verifyCode = page.findViewById(R.id.et_phone_verifycode);
        verifyCode.setText(code.equals("000000") ? "111111" : "000000");
        page.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> toastText().equals("验证码错误"));
        assertEquals("验证码错误", toastText());
        assertFalse(page.isFinishing());
        assertEquals(null, shadowOf(page).getNextStartedActivity());

        Thread.sleep(2000); // the screen takes one login tap in two seconds
        verifyCode.setText(code);
        page.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent listIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginAccountListActivity.class.getName(), listIntent.getComponent().getClassName());
        LoginAccountListActivity list = Robolectric.buildActivity(LoginAccountListActivity.class, listIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView shops = list.findViewById(R.id.accountlist_view);
        assertEquals(2, shops.getAdapter().getItemCount());
        assertEquals("shop_a", ((TextView) shops.getChildAt(0).findViewById(R.id.account_txt)).getText().toString());
        shops.getChildAt(0).performClick(); // shop_a
        assertTrue(list.isFinishing());

        shadowOf(page).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(JmNavHostActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(LoginModelManager.getInstance().isLogin());
        assertEquals("shop_a", PinUserCache.getInstance5().getCurrentUserPin());
        assertEquals("a2-of-shop_a", PinUserCache.getInstance5().getCurrentUserInfo().getExtraCode());
    }
}
