package tv.danmaku.ijk.media.ext.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** A broadcast to the manifest's cache cleaner empties the player's video cache folder. */
@RunWith(RobolectricTestRunner.class)
public class VideoCacheCleanReceiverTest {

    @Test
    public void broadcastEmptiesVideoCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName cleaner = new ComponentName(app, VideoCacheCleanReceiver.class);
        app.getPackageManager().getReceiverInfo(cleaner, 0);

        File dir = new File(new File(app.getCacheDir(), "video-cache"), "piece");
        assertTrue(dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.ts"))) {
            out.write(1);
        }

        app.sendBroadcast(new Intent().setComponent(cleaner));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, new File(app.getCacheDir(), "video-cache").list().length);
    }
}
