package jd.dd.waiter.tcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.context.AppContext;
import jd.dd.service.NotificationService;

/**
 * The keep-alive job, run as the job scheduler runs it: its heartbeat broadcast reaches the
 * manifest's heartbeat receiver, which sets the next alarm and starts the chat core's service
 * with the heartbeat command.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteJobServiceTest {

    @Test
    public void aRunSendsTheHeartbeat() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app); // the chat core's application, as its start sets it
        RemoteJobService job = Robolectric.buildService(RemoteJobService.class).create().get();
        assertFalse(job.onStartJob(null));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        assertEquals(1024, started.getIntExtra("command.key", -1));
        AlarmManager alarm = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarm).getNextScheduledAlarm());
    }
}
