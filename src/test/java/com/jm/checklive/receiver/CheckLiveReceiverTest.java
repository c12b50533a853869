package com.jm.checklive.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.jm.performance.dao.inner.ApmDatabase;
import com.jm.performance.dao.inner.KeepLiveBiz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The check-live alarm, sent as the app's alarm sends it, is kept as a keep-alive record. */
@RunWith(RobolectricTestRunner.class)
public class CheckLiveReceiverTest {

    @Test
    public void theAlarmIsKeptAsAKeepAliveRecord() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(CheckLiveReceiver.ACTION_ALARM_CHECK_LIVE).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        List<KeepLiveBiz> kept = ApmDatabase.Companion.getInstance(app).getKeepLiveBizDao().getAll();
        assertEquals(1, kept.size());
        assertTrue(kept.get(0).getDetail(), kept.get(0).getDetail().contains(CheckLiveReceiver.ACTION_ALARM_CHECK_LIVE));
    }
}
