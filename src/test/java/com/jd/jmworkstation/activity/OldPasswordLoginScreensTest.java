package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.jd.jmworkstation.R;
import com.meltatix.login.LoginModelManager;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The older app's password login screens, opened directly (nothing in the app opens them); their
 * sign-in goes through the login part (JdLoginHelper, the sign-in SDK on the server jm.api.host names).
 */
@RunWith(RobolectricTestRunner.class)
public class OldPasswordLoginScreensTest {
    private ActivityController<? extends Activity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        LoginModelManager.getInstance().setLoginState(0);
    }

    /** No saved account (another test's would fill the form and sign in by itself). */
    private static void clearSavedAccounts() {
        for (PinUserInfo user : PinUserCache.getInstance().getAllUserInfos()) {
            PinUserCache.getInstance().removeUserInfo(user.getPin());
        }
        PinUserCache.getInstance().clearDefaultUser();
        PinUserCache.getInstance().reloadDefaultUser();
    }

    /** A sign-in server (jm.api.host) that refuses every account. */
    private static HttpServer startRefusingServer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api", exchange -> {
            byte[] body = "{\"code\":6,\"msg\":\"账号或密码错误\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }

    private static void waitForToast(String text) throws InterruptedException {
        for (int i = 0; i < 200 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginChecksAnEmptyPasswordAndShowsTheSignInRefusal() throws Exception {
        clearSavedAccounts();
        HttpServer server = startRefusingServer();
        try {
            ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, new Intent());
            controller = c;
            LoginActivity activity = c.setup().get();
            assertEquals(View.GONE, activity.findViewById(R.id.titleLayout).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.pulldownBtn).getVisibility());

            ((EditText) activity.findViewById(R.id.username_input_id)).setText("Shop_A");
            activity.findViewById(R.id.loginbtn).performClick();
            assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

            ((EditText) activity.findViewById(R.id.passsword_input_id)).setText("secret1");
            activity.findViewById(R.id.loginbtn).performClick();
            waitForToast("账号或密码错误");
            assertFalse(LoginModelManager.getInstance().isLogin());
            assertFalse(activity.isFinishing());
        } finally {
            System.clearProperty("jm.api.host");
            server.stop(0);
        }
    }

    @Test
    public void accountLoginChecksABlankAccountAndShowsTheSignInRefusal() throws Exception {
        clearSavedAccounts();
        HttpServer server = startRefusingServer();
        try {
            ActivityController<JMLoginActivity> c = Robolectric.buildActivity(JMLoginActivity.class, new Intent());
            controller = c;
            JMLoginActivity activity = c.setup().get();
            View login = activity.findViewById(R.id.btn_login);
            assertEquals(View.GONE, activity.findViewById(R.id.iv_back).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.view_show_his).getVisibility());
            assertFalse(login.isEnabled());

            ((EditText) activity.findViewById(R.id.et_account)).setText("   ");
            ((EditText) activity.findViewById(R.id.et_password)).setText("secret1");
            assertTrue(login.isEnabled());
            login.performClick();
            assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idle();

            ((EditText) activity.findViewById(R.id.et_account)).setText("shop_b");
            ((EditText) activity.findViewById(R.id.et_password)).setText("secret1");
            login.performClick();
            waitForToast("账号或密码错误");
            assertFalse(LoginModelManager.getInstance().isLogin());
            assertFalse(activity.isFinishing());
        } finally {
            System.clearProperty("jm.api.host");
            server.stop(0);
        }
    }

    /** A saved account that signs in by itself when a login screen opens. */
    private static void saveAutoLoginAccount() {
        clearSavedAccounts();
        PinUserInfo saved = new PinUserInfo();
        saved.setPin("shop_c");
        saved.setUserName("shop_c");
        saved.setAutoLogin(true);
        saved.setExtraCode("5ebe2294ecd0e0f08eab7690d2a6ee69");
        saved.setPwdLength(6);
        PinUserCache.getInstance().saveUserInfo(saved);
        PinUserCache.getInstance().saveDefaultUser("shop_c", "", "1", "shop_c");
    }

    @Test
    public void loginOfASavedAccountOpensNoLockOrMainScreenBeforeTheAnswer() throws Exception {
        saveAutoLoginAccount();
        HttpServer server = startRefusingServer();
        try {
            ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, new Intent());
            controller = c;
            LoginActivity activity = c.setup().get();
            assertNull(shadowOf(activity).getNextStartedActivity());
            waitForToast("账号或密码错误");
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertFalse(activity.isFinishing());
            assertFalse(LoginModelManager.getInstance().isLogin());
        } finally {
            System.clearProperty("jm.api.host");
            server.stop(0);
            clearSavedAccounts();
        }
    }

    @Test
    public void accountLoginOfASavedAccountOpensNoLockOrMainScreenBeforeTheAnswer() throws Exception {
        saveAutoLoginAccount();
        HttpServer server = startRefusingServer();
        try {
            ActivityController<JMLoginActivity> c = Robolectric.buildActivity(JMLoginActivity.class, new Intent());
            controller = c;
            JMLoginActivity activity = c.setup().get();
            assertNull(shadowOf(activity).getNextStartedActivity());
            waitForToast("账号或密码错误");
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertFalse(LoginModelManager.getInstance().isLogin());
        } finally {
            System.clearProperty("jm.api.host");
            server.stop(0);
            clearSavedAccounts();
        }
    }
}
