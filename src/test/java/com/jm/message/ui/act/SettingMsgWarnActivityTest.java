package com.jm.message.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.jm.message.R;
import com.jm.message.utils.MsgPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

/** The message warn settings' app notice row opens the phone's page of the app's notice channel. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingMsgWarnActivityTest {
    private ActivityController<SettingMsgWarnActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void theAppRowOpensItsChannelPage() {
        controller = Robolectric.buildActivity(SettingMsgWarnActivity.class).setup();
        SettingMsgWarnActivity page = controller.get();
        assertEquals(View.GONE, page.findViewById(R.id.dd_item_id).getVisibility());
        page.findViewById(R.id.jd_item_id).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, opened.getAction());
        assertEquals(MsgPrefs.getInstance().getJmChannelId(), opened.getStringExtra(Settings.EXTRA_CHANNEL_ID));
    }
}
