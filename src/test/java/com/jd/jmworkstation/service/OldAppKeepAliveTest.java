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
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.PreferenceUtils;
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

    @Before
    public void setUp() {
        AppActivityManager.getInstance().getActivityStack().clear();
        LoginModelManager.getInstance().setLoginState(0);
    }

    @After
    public void tearDown() {
        CommonUtils.setPublicKey(publicKey);
        SettingsStore.putBoolean("shop_k", "KEY_DAEMON_AUTO_LOGIN", false);
        PinUserCache.getInstance().clearDefaultUser();
        PinUserCache.getInstance().removeUserInfo("shop_k");
        PinUserCache.getInstance().reloadDefaultUser();
        LoginModelManager.getInstance().setLoginState(0);
        shadowOf(Looper.getMainLooper()).idle();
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
    public void autoRunServiceHasJMServiceSignTheKeptAccountIn() {
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_k");
        user.setUserName("shop_k");
        user.setBelongType("1");
        user.setExtraCode("code-k");
        user.setAutoLogin(true);
        PinUserCache.getInstance().saveUserInfo(user);
        PinUserCache.getInstance().saveDefaultUser("shop_k", "", "1", "shop_k");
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
