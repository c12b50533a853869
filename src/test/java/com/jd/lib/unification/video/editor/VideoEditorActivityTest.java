package com.jd.lib.unification.video.editor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.lib.unification.album.entity.VideoParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The video editor given a video that is not there says so, and its button closes it with no edit. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditorActivityTest {

    @Test
    public void missingVideoIsToldAndClosesWithoutAnEdit() {
        VideoParam param = new VideoParam();
        param.editorVideoPath = "/sdcard/DCIM/missing.mp4";
        param.editorFunctionControl = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEditorActivity.class).putExtra("videoParam", param);

        VideoEditorActivity editor = Robolectric.buildActivity(VideoEditorActivity.class, intent).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.jd_dialog_message)).getText().toString().contains("不存在"));
        dialog.findViewById(R.id.jd_dialog_left).performClick();

        assertTrue(editor.isFinishing());
        assertFalse(shadowOf(editor).getResultIntent().getBooleanExtra("editorReturn", true));
    }
}
