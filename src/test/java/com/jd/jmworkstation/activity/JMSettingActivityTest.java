package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.jd.jm.workbench.ui.activity.JMWorkSettingActivity;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.push.PushLogicManager;
import com.meltatix.login.LoginModelManager;
import com.meltatix.utils.JsonUtils2;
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

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The older app's settings home, opened directly (nothing in the app's navigation opens it), as the
 * signed-in sub-account "shop_a": its rows, the offline customer-service row, the logout picker and
 * the answer of the logout's push settings.
 */
@RunWith(RobolectricTestRunner.class)
public class JMSettingActivityTest {
    private HttpServer server;
    private ActivityController<JMSettingActivity> controller;
    private final List<String> calls = new ArrayList<>();
    private Object earlierPushManager;
    private boolean pushManagerSetAside;

    @Test
    public void rowsOpenTheirScreensAndLogoutLogsOut() throws Exception {
        // a device without a vendor push token: a token that an earlier test's push start left is set aside
        earlierPushManager = swapPushManager(null);
        pushManagerSetAside = true;
        signIn();
        controller = Robolectric.buildActivity(JMSettingActivity.class).setup();
        JMSettingActivity page = controller.get();
        // a sub-account has no device management and no chat settings
        assertEquals(View.GONE, page.findViewById(R.id.rel_device_manager).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rel_dd_kf_setting).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rel_security_setting).getVisibility());
        page.findViewById(R.id.rel_work_setting).performClick();
        assertEquals(JMWorkSettingActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.onRelSecuritySettingClicked();
        assertEquals(JMSecuritySetActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // the customer-service settings need the chat online
        LoginModelManager.getInstance().setLoginState(5);
        page.onRelDdKfSettingClicked();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("离线状态"));

        LoginModelManager.getInstance().setLoginState(0);
        page.onLogoutLayoutClicked();
        View logout = page.findViewById(R.id.btn_logout);
        logout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, LoginModelManager.getInstance().getLoginState());
    }

    @Test
    public void refusedPushSettingsStillLogOut() throws Exception {
        gateway("{\"code\":0,\"desc\":\"推送令牌无效\"}");
        signIn();
        controller = Robolectric.buildActivity(JMSettingActivity.class).setup();
        // the logout's call when the device has a push token
        int before = calls.size();
        AuthorityManager.getInstance().savePushConfig("tok-1", 0, "", "", 4, null);
        for (int i = 0; i < 100 && LoginModelManager.getInstance().getLoginState() != 5; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(5, LoginModelManager.getInstance().getLoginState());
        assertEquals("推送令牌无效", ShadowToast.getTextOfLatestToast());
        synchronized (calls) {
            List<String> after = calls.subList(before, calls.size());
            assertTrue(after.toString(), after.stream().anyMatch(c -> c.contains("jingdong.jm.push.config.save")));
        }
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        PinUserCache cache = PinUserCache.getInstance();
        cache.clearDefaultUser();
        cache.removeUserInfo("shop_a");
        cache.reloadDefaultUser();
        LoginModelManager.getInstance().setLoginState(0);
        System.clearProperty("jm.api.host");
        JsonUtils2.init();
        if (server != null) {
            server.stop(0);
        }
        if (pushManagerSetAside) {
            swapPushManager(earlierPushManager);
        }
    }

    private static Object swapPushManager(Object manager) throws Exception {
        java.lang.reflect.Field field = PushLogicManager.class.getDeclaredField("mInstance");
        field.setAccessible(true);
        Object before = field.get(null);
        field.set(null, manager);
        return before;
    }

    private static void signIn() {
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_a");
        user.setUserName("shop_a");
        user.setSubPin(true);
        PinUserCache.getInstance().saveUserInfo(user);
        PinUserCache.getInstance().saveDefaultUser("shop_a", "", "1", "shop_a");
        PinUserCache.getInstance().reloadDefaultUser();
    }

    /** The gateway: answers every call with result, and keeps the raw requests. */
    private void gateway(String result) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            synchronized (calls) {
                calls.add(exchange.getRequestURI() + " " + body.toString(StandardCharsets.UTF_8.name()));
            }
            String quoted = result.replace("\\", "\\\\").replace("\"", "\\\"");
            byte[] answer = ("{\"code\":\"0\",\"type\":\"json\",\"result\":\"" + quoted + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        JsonUtils2.init();
    }
}
