package com.soltevio.nvsellershowsdk.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.soltevio.nvsellershowsdk.R;
import com.soltevio.nvsellershowsdk.edit.EditPreviewActivity;
import com.soltevio.util.Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.io.File;

/**
 * The video camera in its square mode (extra EditMode 0), as an editor opens it for a result: with
 * camera and microphone granted, record and stop make a file that goes on the shared timeline and
 * to the clip preview; the preview's OK answers the file as "takeVideo".
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TakeVideoActivityTest {

    private ActivityController<TakeVideoActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        Util.instance().setEditTimeLine(null);
    }

    @Test
    public void recordedVideoComesBackAfterThePreview() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakeVideoActivity.class).putExtra("EditMode", 0);
        controller = Robolectric.buildActivity(TakeVideoActivity.class, intent).setup();
        TakeVideoActivity page = controller.get();

        page.findViewById(R.id.take_video_start).performClick();
        page.findViewById(R.id.take_video_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent preview = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(EditPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(0, preview.getIntExtra("editMode", -1));
        String clip = Util.instance().getEditTimeLine().getVideoTrackByIndex(0).getClipByIndex(0).getFilePath();
        assertTrue(clip, clip.endsWith(".mp4") && new File(clip).isFile());

        shadowOf(page).receiveResult(preview, Activity.RESULT_OK, null);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(clip, shadowOf(page).getResultIntent().getStringExtra("takeVideo"));
    }
}
