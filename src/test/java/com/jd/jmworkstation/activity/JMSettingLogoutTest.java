package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.push.PushLogicManager;
import com.jm.dd.app.DDHelper;
import com.meltatix.account.AccountHelper;
import com.meltatix.login.LoginModelManager;
import com.meltatix.net.tcp.TcpManager;
import com.obdanor.app.PrivacyDialog;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;

import jd.dd.waiter.AppConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * 退出登录 on the settings screen, for an account that the splash's automatic login signed in over the
 * stand-in server's long connection (stubs/server/jm_server.py): the sheet's 退出登录 ends that
 * connection, the account is no longer signed in by itself on the next start, and the home before
 * login opens in place of the signed-in screens.
 */
@RunWith(RobolectricTestRunner.class)
public class JMSettingLogoutTest {
    private Process server;
    private File data;
    private TcpManager earlierManager;
    private Object earlierPushManager;
    private ActivityController<JMSettingActivity> controller;

    @Test
    public void logoutEndsTheSessionAndOpensTheHomeBeforeLogin() throws Exception {
        String host = startServer();
        HttpURLConnection signIn = (HttpURLConnection) new URL(host + "api?api=passport.login").openConnection();
        signIn.setDoOutput(true);
        signIn.getOutputStream().write("{\"account\":\"shop_a\",\"password\":\"secret1\"}".getBytes(StandardCharsets.UTF_8));
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_a");
        user.setUserName("shop_a");
        user.setBelongType("1");
        user.setExtraCode(new JSONObject(new String(signIn.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getJSONObject("data").getString("a2"));
        user.setAutoLogin(true);
        PinUserCache.getInstance5().saveUserInfo(user);
        PinUserCache.getInstance5().saveDefaultUser("shop_a", "", "1", "shop_a");
        PrivacyDialog.Companion.recordAcceptance(RuntimeEnvironment.getApplication());
        assertTrue(AccountHelper.getLoginHelper().checkAutoLogin(false)); // the splash's automatic login
        waitUntil(() -> LoginModelManager.getInstance().isLogin());
        assertTrue(LoginModelManager.getInstance().isLogin());

        controller = Robolectric.buildActivity(JMSettingActivity.class).setup();
        JMSettingActivity page = controller.get();
        page.findViewById(R.id.logoutLayout).performClick();
        page.findViewById(R.id.btn_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JmActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // the stand-in saw the connection that carried the login (cmd 30000) end
        waitUntil(() -> frames().toString().contains("\"closed\":true"));
        assertEquals(30000, frames().getJSONObject(0).getInt("cmd"));
        assertTrue(frames().toString().contains("\"closed\":true"));
        // a new start's splash signs no one in by itself
        assertFalse(AccountHelper.getLoginHelper().checkAutoLogin(false));
    }

    private String startServer() throws Exception {
        int http;
        int tcp;
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            http = a.getLocalPort();
            tcp = b.getLocalPort();
        }
        data = Files.createTempDirectory("jmdata").toFile();
        server = new ProcessBuilder("python3", "stubs/server/jm_server.py", "--http-port", String.valueOf(http),
                "--tcp-port", String.valueOf(tcp), "--data", data.getAbsolutePath()).redirectErrorStream(true)
                .redirectOutput(new File(data, "server.log")).start();
        for (int i = 0; ; i++) {
            try (Socket ignored = new Socket("127.0.0.1", http)) {
                break;
            } catch (java.io.IOException e) {
                if (i > 100) throw e;
                Thread.sleep(100);
            }
        }
        System.setProperty("jm.api.host", "http://127.0.0.1:" + http + "/");
        System.setProperty("jm.tcp.host", "127.0.0.1:" + tcp);
        earlierManager = swap(TcpManager.class, "instance", null); // the long connection to this test's server
        // a device without a vendor push token (the sheet then logs out at once)
        earlierPushManager = swap(PushLogicManager.class, "mInstance", null);
        return "http://127.0.0.1:" + http + "/";
    }

    private JSONArray frames() {
        try {
            return new JSONObject(new String(Files.readAllBytes(new File(data, "state.json").toPath()),
                    StandardCharsets.UTF_8)).getJSONArray("frames");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T swap(Class<?> owner, String name, Object value) throws Exception {
        java.lang.reflect.Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        Object before = field.get(null);
        field.set(null, value);
        return (T) before;
    }

    private static void waitUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) { // up to 30 s on a loaded machine
            Thread.sleep(50); // the socket and the gateway answer on threads of their own
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("jm.api.host");
        System.clearProperty("jm.tcp.host");
        TcpManager.getInstance().stop();
        // the chat stays signed out until the next login allows it (notifyLoginSuccess); later tests sign it in
        DDHelper.setAllowDDLogin(true);
        AppConfig.getInst().mIsForceLogout = false;
        swap(TcpManager.class, "instance", earlierManager);
        swap(PushLogicManager.class, "mInstance", earlierPushManager);
        PinUserCache cache = PinUserCache.getInstance5();
        cache.clearDefaultUser();
        cache.removeUserInfo("shop_a");
        cache.reloadDefaultUser();
        LoginModelManager.getInstance().setLoginState(0);
        swap(PrivacyDialog.class, "accepted", null);
        com.meltatix.db.MmkvStore.getMmkv().removeValueForKey("JM_ACCEPT_FLAG_KEY");
        // the user centre that the login's end told (it looks up the chat module's user manager once)
        core.ServiceManager.singletons().remove(com.obdanor.login.usercenter.manager.UserCenterManager.class);
        if (server != null) server.destroy();
    }
}
