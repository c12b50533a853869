package com.jd.jmworkstation.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jd.jmworkstation.alive.MonitorReceiver;
import com.jd.jmworkstation.alive.ScheduleService;
import com.jd.jmworkstation.alive.ScreenReceiver;
import com.jd.jmworkstation.receive.JMAutoReceiver;
import com.meltatix.application.AppActivityManager;
import com.meltatix.login.LoginModelManager;
import com.meltatix.net.tcp.TcpManager;
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.PreferenceUtils;
import com.obdanor.app.PrivacyDialog;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import settings.store.SettingsStore;

/**
 * The older app's keep-alive: a boot or an unlock, JMService's alarm and its periodic job start
 * AutoRunService unless the sign-in was stopped; AutoRunService, with the daemon's auto-login on
 * and no screen open, has JMService sign the kept account in again, and JMService sets the alarm
 * and the job that wake the app again.
 */
@RunWith(RobolectricTestRunner.class)
public class OldAppKeepAliveTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String publicKey = CommonUtils.publicKey;
    private Process server;
    private TcpManager earlierManager;

    @Before
    public void setUp() {
        AppActivityManager.getInstance().getActivityStack().clear();
        LoginModelManager.getInstance().setLoginState(0);
    }

    @After
    public void tearDown() throws Exception {
        // the login's observers hear it on a worker thread (NetworkStateMonitor.dispatchEvent): let them finish first
        for (int i = 0; i < 600 && Thread.getAllStackTraces().values().stream().anyMatch(s -> java.util.Arrays.stream(s)
                .anyMatch(f -> f.getMethodName().equals("dispatchEvent") && f.getClassName().equals("app.lifecycle.NetworkStateMonitor"))); i++) {
            Thread.sleep(50);
        }
        if (server != null) {
            System.clearProperty("jm.api.host");
            System.clearProperty("jm.tcp.host");
            TcpManager.getInstance().stop();
            swapTcpManager(earlierManager);
            // the user centre that the login's end told (it looks up the chat module's user manager once)
            core.ServiceManager.singletons().remove(com.obdanor.login.usercenter.manager.UserCenterManager.class);
            java.lang.reflect.Field accepted = PrivacyDialog.class.getDeclaredField("accepted");
            accepted.setAccessible(true);
            accepted.set(null, null);
            com.meltatix.db.MmkvStore.getMmkv().removeValueForKey("JM_ACCEPT_FLAG_KEY");
            server.destroy();
        }
        CommonUtils.setPublicKey(publicKey);
        SettingsStore.putBoolean("shop_k", "KEY_DAEMON_AUTO_LOGIN", false);
        PinUserCache.getInstance().clearDefaultUser();
        PinUserCache.getInstance().removeUserInfo("shop_k");
        PinUserCache.getInstance().reloadDefaultUser();
        LoginModelManager.getInstance().setLoginState(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TcpManager swapTcpManager(TcpManager manager) throws Exception {
        java.lang.reflect.Field field = TcpManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        TcpManager before = (TcpManager) field.get(null);
        field.set(null, manager);
        return before;
    }

    /** The stand-in server (stubs/server/jm_server.py) on free ports; returns the A2 its sign-in gives the account. */
    private String startServerAndSignIn(String pin) throws Exception {
        int http;
        int tcp;
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            http = a.getLocalPort();
            tcp = b.getLocalPort();
        }
        File data = Files.createTempDirectory("jmdata").toFile();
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
        earlierManager = swapTcpManager(null); // the long connection to this test's server
        HttpURLConnection signIn = (HttpURLConnection) new URL("http://127.0.0.1:" + http + "/api?api=passport.login").openConnection();
        signIn.setDoOutput(true);
        signIn.getOutputStream().write(("{\"account\":\"" + pin + "\",\"password\":\"secret1\"}").getBytes(StandardCharsets.UTF_8));
        return new org.json.JSONObject(new String(signIn.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getJSONObject("data").getString("a2");
    }

    /** The next service of the older app started (others, such as the uploader's TransferService, are skipped). */
    private Intent nextStarted() {
        Intent next;
        do {
            next = shadowOf(app).getNextStartedService();
        } while (next != null && !next.getComponent().getClassName().startsWith("com.jd.jmworkstation."));
        return next;
    }

    @Test
    public void bootAlarmAndJobStartAutoRunServiceUnlessStopped() {
        new JMAutoReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = nextStarted();
        assertEquals(AutoRunService.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("startFlag", 0));

        new MonitorReceiver().onReceive(app, new Intent(app, MonitorReceiver.class));
        assertEquals(AutoRunService.class.getName(), nextStarted().getComponent().getClassName());

        ScheduleService job = Robolectric.buildService(ScheduleService.class).create().get();
        assertFalse(job.onStartJob(null));
        assertEquals(AutoRunService.class.getName(), nextStarted().getComponent().getClassName());

        // After a logout the app is not woken again.
        LoginModelManager.getInstance().setLoginState(5);
        new JMAutoReceiver().onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
        new MonitorReceiver().onReceive(app, new Intent(app, MonitorReceiver.class));
        assertNull(nextStarted());
    }

    @Test
    public void autoRunServiceHasJMServiceSignTheKeptAccountIn() throws Exception {
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_k");
        user.setUserName("shop_k");
        user.setBelongType("1");
        user.setExtraCode(startServerAndSignIn("shop_k"));
        user.setAutoLogin(true);
        PinUserCache.getInstance().saveUserInfo(user);
        PinUserCache.getInstance().saveDefaultUser("shop_k", "", "1", "shop_k");
        PrivacyDialog.Companion.recordAcceptance(app); // given before that sign-in
        SettingsStore.putBoolean("shop_k", "KEY_DAEMON_AUTO_LOGIN", true);
        PreferenceUtils.putDataString(app, "RSK_PUBLIC_KEY", "rsa-key-k");

        ServiceController<AutoRunService> autoRun = Robolectric.buildService(AutoRunService.class,
                new Intent().putExtra("startFlag", 3)).create().startCommand(0, 1);
        boolean screenWatched = false;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            screenWatched |= wrapper.getBroadcastReceiver() instanceof ScreenReceiver
                    && wrapper.getIntentFilter().hasAction(Intent.ACTION_SCREEN_OFF);
        }
        assertTrue(screenWatched);
        Intent check = nextStarted();
        assertEquals(JMService.class.getName(), check.getComponent().getClassName());
        assertEquals(JMService.checkLoginAction, check.getAction());

        ServiceController<JMService> service = Robolectric.buildService(JMService.class, check).create().startCommand(0, 1);
        for (int i = 0; i < 200 && !LoginModelManager.getInstance().isLogin(); i++) {
            Thread.sleep(50); // the long connection and the account's base info answer on threads of their own
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(LoginModelManager.getInstance().isLogin());
        assertEquals("rsa-key-k", CommonUtils.publicKey);

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Intent alarm = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(MonitorReceiver.class.getName(), alarm.getComponent().getClassName());
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().get(0);
        assertEquals(ScheduleService.class.getName(), job.getService().getClassName());

        service.destroy();
        autoRun.destroy();
    }
}
