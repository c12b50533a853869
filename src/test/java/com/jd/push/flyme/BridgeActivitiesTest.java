package com.jd.push.flyme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.jd.push.honor.HonorBridgeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The vendor notification trampolines, started as a notification click starts them: each hands
 * the "msg" extra to the app as a click broadcast and closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeActivitiesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void clickIsForwardedAndTheBridgeCloses() {
        Activity flyme = Robolectric.buildActivity(FlymeBridgeActivity.class,
                new Intent(app, FlymeBridgeActivity.class).putExtra("msg", "{\"id\":1}")).create().get();
        Activity honor = Robolectric.buildActivity(HonorBridgeActivity.class,
                new Intent(app, HonorBridgeActivity.class).putExtra("msg", "{\"id\":2}")).create().get();
        Activity empty = Robolectric.buildActivity(HonorBridgeActivity.class,
                new Intent(app, HonorBridgeActivity.class)).create().get();
        assertTrue(flyme.isFinishing() && honor.isFinishing() && empty.isFinishing());

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(2, sent.size());
        assertEquals("com.push.msg.receiver.action", sent.get(0).getAction());
        assertEquals(6, sent.get(0).getIntExtra("bc_push_app_action_type", -1));
        assertEquals(0, sent.get(0).getIntExtra("bc_app_action_notification_click", -1));
        assertEquals("{\"id\":1}", sent.get(0).getStringExtra("bc_push_app_action_msg"));
        assertEquals("{\"id\":2}", sent.get(1).getStringExtra("bc_push_app_action_msg"));
    }
}
