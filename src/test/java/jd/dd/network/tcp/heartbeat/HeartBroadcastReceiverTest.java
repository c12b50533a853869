package jd.dd.network.tcp.heartbeat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import jd.dd.waiter.util.LogUtils;

/**
 * The heartbeat broadcast reaches its receiver through the manifest entry, and the receiver reads
 * back the channel that the intent was made with.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartBroadcastReceiverTest {

    @Test
    public void heartbeatReachesTheReceiverWithItsChannel() {
        Application app = RuntimeEnvironment.getApplication();
        // the chat's start in an earlier test of this JVM may have handed the log to the host's logger
        LogUtils.init();
        ShadowLog.clear();
        app.sendBroadcast(HeartBroadcastReceiver.getIntent(app, "alarm"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("心跳").stream()
                .anyMatch(l -> l.msg.endsWith("onReceive from:alarm")));
    }
}
