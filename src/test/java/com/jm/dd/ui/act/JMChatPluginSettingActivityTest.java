package com.jm.dd.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jm.dd.ui.fragment.JmPluginSelectDialogTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The chat plug-in settings: the account's plug-in categories from the stand-in server, each with its
 * plug-ins and the default one checked; the app's own groups are left out.
 */
@RunWith(RobolectricTestRunner.class)
public class JMChatPluginSettingActivityTest {
    private final JmPluginSelectDialogTest.Server server = new JmPluginSelectDialogTest.Server();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheAccountsPluginCategories() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JMChatPluginSettingActivity.class)
                .putExtra("waiterPin", "shop_a");
        JMChatPluginSettingActivity page = Robolectric.buildActivity(JMChatPluginSettingActivity.class, intent).create().get();
        long deadline = System.currentTimeMillis() + 10_000;
        while (page.getSections().isEmpty()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(50); else shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(3, page.getSections().size());
        PluginSettingSectionData coupons = page.getSections().get(1);
        assertEquals("优惠券", coupons.getTitle());
        assertEquals("咚咚优惠券", coupons.getItems().get(0).getName());
        assertTrue("the first plug-in is the default", coupons.getItems().get(0).isChecked());
        assertTrue(page.getSections().get(2).getItems().get(1).isExpired());
    }
}
