package com.jm.message.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.jd.jm.router.Router;
import com.jd.jmworkstation.push.PushHandleActivity;
import com.jd.push.JDPushManager;
import com.jm.message.utils.PushEntityCodec;
import com.obdanor.router.service.push.IPushService;

import core.ServiceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import pushconfig.PushConfigBuilder;

/**
 * The push service that the router serves under "/JmPush/JdPushService" starts the push SDK with
 * the app's callback: a pushed message becomes a notice on the JD push channel, and a clicked
 * one opens the app through PushHandleActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class JdPushServiceTest {
    private static final String MESSAGE = "{\"title\":\"New order\",\"content\":\"Order 1001 is paid\","
            + "\"extras\":{\"msgId\":\"m1\",\"category\":\"IM\",\"api\":\"openOrder\",\"param\":\"1001\"}}";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Router.init(app, "", "");
        // The router keeps one JdPushService per process, which sets the SDK up only once.
        ServiceManager.singletons().remove(JdPushService.class);
        JDPushManager.initializedSdk = false;
        Router.getServiceByUri(IPushService.class, "/JmPush/JdPushService").init(app);
    }

    @After
    public void tearDown() {
        // The SDK keeps its state in statics: let the next test start it afresh.
        JDPushManager.initializedSdk = false;
    }

    @Test
    public void initStartsTheSdkAndAPushBecomesANotice() {
        assertTrue(JDPushManager.isInitializedSdk());
        assertTrue(JDPushManager.getConfig() instanceof PushConfigBuilder);
        assertTrue(JDPushManager.getCallback() instanceof JdPushCallback);

        JDPushManager.getCallback().onPushMessage(app, MESSAGE);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(manager).getNotification(6000);
        assertNotNull(notice);
        assertEquals("Order 1001 is paid", notice.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("msg", notice.category);
        assertEquals(app.getPackageName() + JdPushNotification.CHANNEL_SUFFIX, notice.getChannelId());
    }

    @Test
    public void aClickedPushOpensTheAppThroughPushHandleActivity() {
        JDPushManager.getCallback().onClickMessage(app, MESSAGE, 7);

        Intent handle = shadowOf(app).getNextStartedActivity();
        assertEquals(PushHandleActivity.class.getName(), handle.getComponent().getClassName());
        assertEquals("New order", PushEntityCodec.decode(handle.getStringExtra("PUSU_ENTITY")).title);

        ActivityController<PushHandleActivity> controller = Robolectric.buildActivity(PushHandleActivity.class, handle).create();
        assertTrue(controller.get().isFinishing());
        Intent main = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("com.jd.jmworkstation.activity.SplashActivity", main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("fromPush", false));
    }
}
