package com.jm.accessibility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.LooperMode.Mode.PAUSED;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;

import com.jd.jmworkstation.activity.SplashActivity;
import com.meltatix.rxbus.RxBus;
import com.meltatix.rxbus.RxBus2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAccessibilityService;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import accessibility3.AccessibilityStatus;

/**
 * The notification-settings service on a Xiaomi device (Android 13), as the guide's blue bar starts it:
 * start opens the app's notification settings, the connected service takes the MIUI flow's packages, and
 * the flow runs on the service's window events to its end, where the app hears that it is done and comes
 * back to the front. Once reset, the service hands on no events.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(PAUSED)
@Config(shadows = JMAccessibilityServiceTest.ShadowConnectedService.class)
public class JMAccessibilityServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final int sdk = Build.VERSION.SDK_INT;
    private ServiceController<JMAccessibilityService> controller;

    /** The system's side of a connected service: it keeps the service's info. */
    @Implements(AccessibilityService.class)
    public static class ShadowConnectedService extends ShadowAccessibilityService {
        private AccessibilityServiceInfo info = new AccessibilityServiceInfo();

        @Implementation
        protected AccessibilityServiceInfo getServiceInfo() {
            return info;
        }

        @Implementation
        protected void setServiceInfo(AccessibilityServiceInfo info) {
            this.info = info;
        }
    }

    @Before
    public void setUp() {
        ShadowBuild.setManufacturer("Xiaomi");
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 33);
        AccessibilityStatus.INSTANCE.reset();
    }

    @After
    public void tearDown() {
        JMAccessibilityService.reset();
        RxBus2.getDefault().unregister(this);
        if (controller != null) {
            controller.destroy();
        }
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        AccessibilityStatus.INSTANCE.reset();
    }

    @Test
    public void theFlowRunsOnTheServicesEventsToItsEnd() {
        List<Boolean> done = new ArrayList<>();
        RxBus2.getDefault().register(this, "RXBUS_MESSAGE_ACCESSIBILITY_COMPLETE", new RxBus.RxBusConsumer<Boolean>() {
            @Override
            public void onEvent(Boolean value) {
                done.add(value);
            }
        });

        JMAccessibilityService.start(app);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        controller = Robolectric.buildService(JMAccessibilityService.class).create();
        JMAccessibilityService service = controller.get();
        service.onServiceConnected();
        assertArrayEquals(new String[]{"com.miui.notification", "com.android.settings", "com.android.thememanager"},
                service.getServiceInfo().packageNames);

        service.onAccessibilityEvent(window("com.android.settings.Settings$AppNotificationSettingsActivity"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(done.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(List.of(true), done);
        Intent back = shadowOf(app).getNextStartedActivity();
        assertNotNull(back);
        assertEquals(SplashActivity.class.getName(), back.getComponent().getClassName());

        JMAccessibilityService.reset();
        service.onAccessibilityEvent(window("com.android.settings.Settings$AppNotificationSettingsActivity"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, done.size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static AccessibilityEvent window(String className) {
        AccessibilityEvent event = new AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setClassName(className);
        return event;
    }
}
