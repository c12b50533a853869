package com.obdanor.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import com.obdanor.app.PrivacyDialog;
import com.obdanor.mutual.MutualRouter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The route component/openDocument (registered by ObdaNorModule once the user has consented):
 * a file that is no image goes through the web module's document service to a viewer app; the
 * hand-over page (taken when no web module is there) shows the file and closes once it is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class JmFileTransitPageTest {

    /** Each test is a fresh start of the app: the consent that this process cached goes with it. */
    @After
    public void forgetConsent() throws Exception {
        java.lang.reflect.Field accepted = PrivacyDialog.class.getDeclaredField("accepted");
        accepted.setAccessible(true);
        accepted.set(null, null);
        com.meltatix.db.MmkvStore.getMmkv().removeValueForKey("JM_ACCEPT_FLAG_KEY");
    }

    @Test
    public void openDocumentHandsAFileOfUnknownTypeToAViewerApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrivacyDialog.Companion.recordAcceptance(app);
        shadowOf(Looper.getMainLooper()).idle();
        File file = new File(app.getFilesDir(), "report.qqz");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        ComponentName viewer = new ComponentName("com.example.viewer", "com.example.viewer.ViewActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("*/*");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);

        MutualRouter.openWithParam(app, "openDocument", new JSONObject().put("path", file.getPath()).toString());
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("*/*", started.getType());
        assertEquals("content", started.getData().getScheme());
        assertEquals("com.jd.jmworkstation.fileprovider", started.getData().getAuthority());
        assertEquals("report.qqz", started.getData().getLastPathSegment());
    }

    @Test
    public void transitPageShowsTheFileAndClosesOnceItIsGone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "report.xyz");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        JmFileTransitPage.Companion.start(app, file.getPath(), "");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(JmFileTransitPage.class.getName(), started.getComponent().getClassName());
        JmFileTransitPage page = Robolectric.buildActivity(JmFileTransitPage.class, started).setup().get();
        assertEquals("report.xyz", ((TextView) page.findViewById(R.id.file_name_view)).getText().toString());

        file.delete();
        JmFileTransitPage gone = Robolectric.buildActivity(JmFileTransitPage.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertTrue(gone.isFinishing());
    }
}
