package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jmworkstation.R;
import com.meltatix.account.AccountHelper;
import com.meltatix.login.LoginModelManager;
import com.meltatix.net.tcp.TcpManager;
import com.obdanor.app.PrivacyDialog;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * 设置 → 设备管理 for an account signed in over the stand-in server (stubs/server/jm_server.py): the list shows the
 * phone of the socket login and the computer that the server keeps for the account; removing the computer takes it
 * off the list and off the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileDeviceListActivityTest {
    private Process server;
    private File data;
    private TcpManager earlierManager;

    @Test
    public void theDeviceRowListsTheDevicesAndRemovesOne() throws Exception {
        int http;
        int tcp;
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            http = a.getLocalPort();
            tcp = b.getLocalPort();
        }
        data = Files.createTempDirectory("jmdata").toFile();
        Files.write(new File(data, "state.json").toPath(), ("{\"accounts\": {\"shop_a\": {\"pin\": \"shop_a\", \"devices\": "
                + "[{\"deviceId\": \"pc-1\", \"platform\": \"Windows\", \"online\": false, \"time\": \"2026-12-01 09:00:00\"}]}}}")
                .getBytes(StandardCharsets.UTF_8));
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
        java.lang.reflect.Field instance = TcpManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        earlierManager = (TcpManager) instance.get(null);
        instance.set(null, null); // the long connection to this test's server
        HttpURLConnection signIn = (HttpURLConnection) new URL("http://127.0.0.1:" + http + "/api?api=passport.login").openConnection();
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

        ActivityController<JMSettingActivity> settings = Robolectric.buildActivity(JMSettingActivity.class).setup();
        settings.get().findViewById(R.id.rel_device_manager).performClick();
        Intent next = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(MobileDeviceListActivity.class.getName(), next.getComponent().getClassName());
        MobileDeviceListActivity page = Robolectric.buildActivity(MobileDeviceListActivity.class, next).setup().get();
        RecyclerView list = page.findViewById(com.jm.sdk.login.R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // the list's header, the computer the server keeps and the phone of the socket login (brand and model)
        assertEquals(List.of("已登录的设备", "Windows", "robolectric robolectric"), rows(list));

        list.getChildAt(1).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1); // 删除
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(List.of("已登录的设备", "robolectric robolectric"), rows(list));
        JSONArray kept = new JSONObject(new String(Files.readAllBytes(new File(data, "state.json").toPath()),
                StandardCharsets.UTF_8)).getJSONObject("accounts").getJSONObject("shop_a").getJSONArray("devices");
        assertEquals(1, kept.length());
        assertEquals("robolectric robolectric", kept.getJSONObject(0).getString("platform"));
    }

    private static List<String> rows(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(com.jm.sdk.login.R.id.primary_text)).getText().toString());
        }
        return out;
    }

    private static void waitUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50); // the socket and the gateway answer on threads of their own
            shadowOf(Looper.getMainLooper()).idle();
        }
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
        java.lang.reflect.Field instance = TcpManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, earlierManager);
        PinUserCache cache = PinUserCache.getInstance5();
        cache.clearDefaultUser();
        cache.removeUserInfo("shop_a");
        cache.reloadDefaultUser();
        LoginModelManager.getInstance().setLoginState(0);
        com.meltatix.db.MmkvStore.getMmkv().removeValueForKey("JM_ACCEPT_FLAG_KEY");
        java.lang.reflect.Field accepted = PrivacyDialog.class.getDeclaredField("accepted");
        accepted.setAccessible(true);
        accepted.set(null, null);
        if (server != null) server.destroy();
    }
}
