package com.jm.message;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.jd.jm.router.Router;
import com.jd.push.JDPushManager;
import com.jm.message.push.JdPushCallback;
import com.jm.message.push.JdPushService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import core.ServiceManager;

/**
 * The message module's app-state listener starts push when the user signs in (through the
 * router's push service), not before.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoRunMgrTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Router.init(app, "", "");
        // The router keeps one JdPushService per process, which sets the SDK up only once.
        ServiceManager.singletons().remove(JdPushService.class);
        JDPushManager.initializedSdk = false;
    }

    @After
    public void tearDown() {
        JDPushManager.initializedSdk = false;
    }

    @Test
    public void aSignInStartsPush() {
        AutoRunMgr autoRun = new AutoRunMgr(app);
        assertFalse(JDPushManager.isInitializedSdk());

        autoRun.onLoginSuccess();

        assertTrue(JDPushManager.isInitializedSdk());
        assertTrue(JDPushManager.getCallback() instanceof JdPushCallback);
    }
}
