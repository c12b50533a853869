package com.jm.dd.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.jm.dd.ui2.OperateChatListFragmentEx;
import com.jm.message.ui.fragment.JmChatParentFragment;
import com.obdanor.login.db.PinUserCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Another account's chats (route /DDModule/OtherChatActivity): the page holds the message tab's chat
 * parent, which puts that account's chat list beside it.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherChatActivityTest {

    @After
    public void tearDown() {
        PinUserCache.getInstance5().clearDefaultUser();
        PinUserCache.getInstance5().reloadDefaultUser();
    }

    @Test
    public void showsTheNamedAccountsChats() {
        PinUserCache.getInstance5().saveDefaultUser("shop_a", "", "1", "shop_a");
        Application app = RuntimeEnvironment.getApplication();
        OtherChatActivity.start(app, "shop_b", 1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(OtherChatActivity.class.getName(), intent.getComponent().getClassName());

        OtherChatActivity page = Robolectric.buildActivity(OtherChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment parent = page.getSupportFragmentManager().findFragmentByTag("OtherChatActivity");
        assertTrue(String.valueOf(parent), parent instanceof JmChatParentFragment);
        Fragment chats = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof OperateChatListFragmentEx) chats = f;
        }
        assertNotNull(String.valueOf(page.getSupportFragmentManager().getFragments()), chats);
        assertEquals("shop_b", chats.getArguments().getString("pin"));
    }
}
