package com.meltatix.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.meltatix.account.AccountHelper;
import com.meltatix.application.AppActivityManager;
import com.meltatix.login.view.JMLoginActivity;
import com.meltatix.net.tcp.TcpManager;
import com.obdanor.app.PrivacyDialog;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * A start on a device where an account signed in before: the splash's automatic login
 * (checkAutoLogin, LoginModelManager.tryAutoLogin) sends the kept A2 over the long connection
 * (cmd 30000), and the stand-in server (stubs/server/jm_server.py) accepts it; an A2 that the server
 * refuses opens the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginModelManagerTest {
    private Process server;
    private File data;
    private String host;
    private TcpManager earlierManager;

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
        // the user centre that the login's end told (it looks up the chat module's user manager once)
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

    @Before
    public void setUp() throws Exception {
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
        host = "http://127.0.0.1:" + http + "/";
        System.setProperty("jm.api.host", host);
        System.setProperty("jm.tcp.host", "127.0.0.1:" + tcp);
        earlierManager = swapTcpManager(null); // the long connection to this test's server
        // the screens that earlier tests left open: the refused A2's login screen opens from the app
        AppActivityManager.getInstance().getActivityStack().clear();
        AppActivityManager.getInstance().setCurrentActivity(null);
    }

    /** The account signed in before, kept for automatic login with its A2; then the splash's automatic login. */
    private boolean startWithKeptAccount(String a2) throws Exception {
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_a");
        user.setUserName("shop_a");
        user.setBelongType("1");
        user.setExtraCode(a2);
        user.setAutoLogin(true);
        PinUserCache.getInstance5().saveUserInfo(user);
        PinUserCache.getInstance5().saveDefaultUser("shop_a", "", "1", "shop_a");
        PrivacyDialog.Companion.recordAcceptance(RuntimeEnvironment.getApplication());
        return AccountHelper.getLoginHelper().checkAutoLogin(false);
    }

    private static void waitUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50); // the socket and the gateway answer on threads of their own
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aKeptAccountsStartSignsTheLongConnectionIn() throws Exception {
        // the A2 that the server's sign-in gave
        HttpURLConnection signIn = (HttpURLConnection) new URL(host + "api?api=passport.login").openConnection();
        signIn.setDoOutput(true);
        signIn.getOutputStream().write("{\"account\":\"shop_a\",\"password\":\"secret1\"}".getBytes(StandardCharsets.UTF_8));
        String a2 = new JSONObject(new String(signIn.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getJSONObject("data").getString("a2");

        assertTrue(startWithKeptAccount(a2));
        waitUntil(() -> LoginModelManager.getInstance().isLogin());
        assertTrue(LoginModelManager.getInstance().isLogin());
        // the server accepted the socket login: it gave the account its access token
        JSONObject kept = new JSONObject(new String(Files.readAllBytes(new File(data, "state.json").toPath()),
                StandardCharsets.UTF_8)).getJSONObject("accounts").getJSONObject("shop_a");
        assertTrue(kept.has("accessToken"));
    }

    @Test
    public void aRefusedA2OpensTheLoginScreen() throws Exception {
        assertTrue(startWithKeptAccount("a2-the-server-never-gave"));
        Application app = RuntimeEnvironment.getApplication();
        Intent[] opened = new Intent[1];
        waitUntil(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(JMLoginActivity.class.getName(), opened[0].getComponent().getClassName());
        assertFalse(LoginModelManager.getInstance().isLogin());
    }
}
