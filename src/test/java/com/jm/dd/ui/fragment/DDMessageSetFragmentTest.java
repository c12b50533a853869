package com.jm.dd.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jd.jmworkstation.view.SwitchView;
import com.jm.dd.DDModuleTest;
import com.jm.dd.R;
import com.meltatix.base.fragment.JMSimpleFragmentActivity;
import com.meltatix.helper.ImageLoader2;
import com.obdanor.app.PrivacyDialog;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;

import jd.dd.network.dns.DnsResolver;

/**
 * The chat's message settings page in the app's fragment host (as the app opens a page by its class), for
 * an account the chat module took in at the app's start: 电脑登录时手机仍接收消息提醒 shows the kept setting, and a tap
 * changes it for good (a new page shows it).
 */
@RunWith(RobolectricTestRunner.class)
public class DDMessageSetFragmentTest {

    @After
    public void tearDown() throws Exception {
        System.clearProperty("jm.dd.tcp.host");
        DnsResolver.getInstance().setTracker();
        PinUserCache.getInstance5().clearDefaultUser();
        PinUserCache.getInstance5().removeUserInfo("shop_a");
        PinUserCache.getInstance5().reloadDefaultUser();
        setStatic(PrivacyDialog.class, "accepted", null);
        com.meltatix.db.MmkvStore.getMmkv().removeValueForKey("JM_ACCEPT_FLAG_KEY");
        DDModuleTest.forgetTheChat();
    }

    @Test
    public void theSwitchIsKept() throws Exception {
        DDModuleTest.forgetTheChat();
        try (ServerSocket free = new ServerSocket(0)) { // no chat server: the page needs none
            System.setProperty("jm.dd.tcp.host", "127.0.0.1:" + free.getLocalPort());
        }
        DnsResolver.getInstance().setTracker();
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_a");
        user.setUserName("shop_a");
        user.setExtraCode("code-a2");
        PinUserCache.getInstance5().saveUserInfo(user);
        PinUserCache.getInstance5().saveDefaultUser("shop_a", "", "1", "shop_a");
        PrivacyDialog.Companion.recordAcceptance(RuntimeEnvironment.getApplication());

        SwitchView before = open();
        boolean kept = before.isOpened();
        before.performClick();
        idle();
        assertEquals(!kept, before.isOpened());
        assertEquals(!kept, open().isOpened());
    }

    private static SwitchView open() {
        JMSimpleFragmentActivity page = Robolectric.buildActivity(JMSimpleFragmentActivity.class,
                ImageLoader2.newFragmentIntent(RuntimeEnvironment.getApplication(), DDMessageSetFragment.class.getName()))
                .setup().get();
        idle();
        return page.findViewById(R.id.notify_sv);
    }

    private static void idle() {
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(50); // the setting is read and saved off the main thread
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
