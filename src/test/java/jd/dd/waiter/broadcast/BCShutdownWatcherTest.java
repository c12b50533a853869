package jd.dd.waiter.broadcast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.context.AppContext;
import jd.dd.waiter.AppPreference;

/**
 * The system's shutdown broadcast reaches the manifest's shutdown watcher, which keeps the time of
 * the shutdown with the received bytes.
 */
@RunWith(RobolectricTestRunner.class)
public class BCShutdownWatcherTest {

    @Test
    public void shutdownKeepsTheTraffic() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app); // the chat core's application, as its start sets it
        long before = System.currentTimeMillis();
        app.sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppPreference.getLong(app, "traffic.time", 0) >= before);
    }
}
