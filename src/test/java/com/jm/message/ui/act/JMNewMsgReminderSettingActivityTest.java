package com.jm.message.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jm.dd.ui.fragment.JmPluginSelectDialogTest;
import com.jm.message.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import message.warnbar.OpenNotifyWarnBar;

/**
 * The message warn bar opens the reminder settings while notices are off: the notice row is
 * chosen and shows 未开启, its card the set-up steps from the stand-in server; its ring row opens
 * the ring page.
 */
@RunWith(RobolectricTestRunner.class)
public class JMNewMsgReminderSettingActivityTest {
    private final JmPluginSelectDialogTest.Server server = new JmPluginSelectDialogTest.Server();
    private ActivityController<JMNewMsgReminderSettingActivity> controller;
    private ActivityController<Activity> host;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        if (host != null) host.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void theWarnBarOpensTheHeldBackNoticeRow() throws Exception {
        server.start();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        host = Robolectric.buildActivity(Activity.class).setup();
        new OpenNotifyWarnBar(null).onCLick(host.get(), null);
        Intent started = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(JMNewMsgReminderSettingActivity.class.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildActivity(JMNewMsgReminderSettingActivity.class, started).setup();
        JMNewMsgReminderSettingActivity page = controller.get();
        RecyclerView items = page.findViewById(R.id.rv_items);
        RecyclerView cards = page.findViewById(R.id.rv_manual);
        long deadline = System.currentTimeMillis() + 10_000;
        String steps = "";
        while (!steps.contains("开启允许通知")) {
            assertTrue("timed out: " + steps, System.currentTimeMillis() < deadline);
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            cards.measure(1080, 1920);
            cards.layout(0, 0, 1080, 1920);
            StringBuilder seen = new StringBuilder();
            for (TextView t : JMShopNewsActivityTest.texts(cards)) seen.append(t.getText()).append('|');
            steps = seen.toString();
        }
        items.measure(1080, 1920);
        items.layout(0, 0, 1080, 1920);
        TextView notice = items.getChildAt(0).findViewById(R.id.tv_item_status);
        assertEquals("未开启", notice.getText().toString());
        assertEquals(page.getColor(R.color.color_ff006cfa), ((TextView) items.getChildAt(0).findViewById(R.id.tv_item_name)).getCurrentTextColor());

        RecyclerView.ViewHolder ring = cards.findViewHolderForAdapterPosition(1);
        if (ring == null) {
            cards.scrollToPosition(1);
            cards.layout(0, 0, 1080, 1920);
            ring = cards.findViewHolderForAdapterPosition(1);
        }
        ring.itemView.findViewById(R.id.btnLeft).performClick();
        assertEquals(SettingSoundActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
