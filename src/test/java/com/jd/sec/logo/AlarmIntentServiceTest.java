package com.jd.sec.logo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import logo.GatherManager;

/**
 * A gather alarm, as the gather engine's AlarmHelper sets it, reaches the engine (alarm and
 * gather), and the alarm is set again while its repeats last.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmIntentServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void gatherAlarmRunsTheGatherAndComesAgain() {
        Intent alarm = new Intent(app, AlarmIntentService.class).setAction("a_a_gather_b1_m2_5")
                .putExtra("node", "b1").putExtra("append", "m2").putExtra("key", 5).putExtra("repeat", 2);
        Robolectric.buildIntentService(AlarmIntentService.class, alarm).create().handleIntent();

        GatherManager engine = GatherManager.getInstance(app);
        assertEquals("b1", engine.alarms.get("b1_m2").getString("node"));
        assertTrue(engine.gathers.containsKey("b1_m2"));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
        assertNotNull(next);
        Intent again = shadowOf(next.operation).getSavedIntent();
        assertEquals("a_a_gather_b1_m2_5", again.getAction());
        assertEquals(AlarmIntentService.class.getName(), again.getComponent().getClassName());
    }
}
