package com.jm.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.jd.jm.router.Router;
import com.jd.push.JDPushManager;
import com.jm.message.push.JdPushService;
import com.jm.message.ui.act.JMMessageBoxActivity;
import com.obdanor.app.JmAppProxy;
import com.obdanor.mutual.MutualRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.lifecycle.NetworkStateMonitor;
import core.ServiceManager;

/**
 * The message module as the app starts it (AppDelegate's module list): its "sysmsg" links open the
 * message box on the given category, and its app-state listener starts push on sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class JmMessageModuleTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Router.init(app, "", "");
        ServiceManager.singletons().remove(JdPushService.class);
        JDPushManager.initializedSdk = false;
    }

    @After
    public void tearDown() {
        JDPushManager.initializedSdk = false;
    }

    @Test
    public void theAppStartsTheModuleItsLinksAndPush() {
        // the app's start (after the privacy consent) hands the application to AppDelegate's modules
        JmMessageModule before = JmMessageModule.getInstance();
        JmAppProxy.mInstance.initStep2();
        assertNotNull(JmMessageModule.getInstance());
        assertNotSame(before, JmMessageModule.getInstance());

        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        MutualRouter.openWithParam(host.get(), SysMsgMutual.IMPORTANT, "{\"categoryCode\":\"shop_notice\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(host.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(JMMessageBoxActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("shop_notice", next.getStringExtra("categoryCode"));

        assertFalse(JDPushManager.isInitializedSdk());
        NetworkStateMonitor.getInstance().dispatchEvent(1); // signed in
        assertTrue(JDPushManager.isInitializedSdk());

        host.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLinkOpenedFromTheApplicationStartsTheMessageBoxInANewTask() {
        SysMsgMutual.register();
        MutualRouter.openWithParam(app, SysMsgMutual.IMPORTANT, "{\"categoryCode\":\"shop_notice\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(JMMessageBoxActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        MutualRouter.openWithParam(app, SysMsgMutual.SYSMSG_CATEGORY, "{}");
        shadowOf(Looper.getMainLooper()).idle();
        next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("other", next.getStringExtra("categoryCode"));
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
