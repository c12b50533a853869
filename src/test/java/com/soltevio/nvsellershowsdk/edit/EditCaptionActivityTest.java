package com.soltevio.nvsellershowsdk.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.soltevio.nvsellershowsdk.R;
import com.soltevio.util.Util;
import com.soltevio.views.DrawRect;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The caption screen on one clip of the editor (a 10 s video; extra editMode 0): typed text becomes
 * the clip's caption in the theme's style and is framed for editing, dragging the frame moves it
 * right, and "sure" writes the caption, style and place back to the clip.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EditCaptionActivityTest {

    private ActivityController<EditCaptionActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        Util.instance().setClipItem(null);
    }

    @Test
    public void typedCaptionIsPlacedAndKept() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1024]);
        }
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        EditClipItem clip = new EditClipItem();
        clip.clipPath = file.getAbsolutePath();
        Util.instance().setClipItem(clip);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditCaptionActivity.class)
                .putExtra("editMode", 0).putExtra("themeid", "");
        controller = Robolectric.buildActivity(EditCaptionActivity.class, intent).setup();
        EditCaptionActivity page = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) page.findViewById(R.id.caption)).setText("新品上市");
        DrawRect frame = page.findViewById(R.id.draw_rect_view);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(4, frame.getDrawRect().size());
        assertEquals(page.getString(R.string.save), ((Button) page.findViewById(R.id.right_edit)).getText().toString());

        long now = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 150, 100, 0));

        page.findViewById(R.id.sure).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("新品上市", clip.caption);
        assertEquals("theme", clip.captionStyle);
        assertTrue(String.valueOf(clip.captionPointX), clip.captionPointX > 0);
        assertEquals(0f, clip.captionPointY, 0.001f);
    }

    @Test
    public void screenWithoutAClipClosesCleanly() {
        Util.instance().setClipItem(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditCaptionActivity.class)
                .putExtra("editMode", 0).putExtra("themeid", "");
        ActivityController<EditCaptionActivity> screen = Robolectric.buildActivity(EditCaptionActivity.class, intent).setup();
        screen.get().findViewById(R.id.cancel).performClick();

        screen.pause().stop().destroy();

        assertTrue(screen.get().isDestroyed());
    }
}
