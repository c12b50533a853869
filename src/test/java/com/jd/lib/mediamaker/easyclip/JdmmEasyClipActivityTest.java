package com.jd.lib.mediamaker.easyclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.editer.video.Resolution;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.obdanor.util.JmHostAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import album.logging.AppRuntime;
import editor.launch.VideoEditLauncher;

/** The picker's selection opens the quick clip (VideoEditLauncher.startEasyClip) on that video. */
@RunWith(RobolectricTestRunner.class)
public class JdmmEasyClipActivityTest {

    @Test
    public void selectionOpensThePlayerWithTheClipAndBackCloses() throws Exception {
        AppRuntime.setCallbacks(new JmHostAdapter(RuntimeEnvironment.getApplication()));
        File video = File.createTempFile("clip", ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64]);
        }
        ArrayList<LocalMedia> selected = new ArrayList<>();
        selected.add(new LocalMedia(video.getPath(), video.length(), true, "video/mp4"));
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();

        VideoEditLauncher.VideoEditBuilder builder = VideoEditLauncher.create().setMediaList(selected);
        builder.setResolution(Resolution.P720);
        builder.startEasyClip(picker, 58701);

        Intent started = shadowOf(picker).getNextStartedActivity();
        assertEquals(JdmmEasyClipActivity.class.getName(), started.getComponent().getClassName());
        JdmmEasyClipActivity clip = Robolectric.buildActivity(JdmmEasyClipActivity.class, started).setup().get();

        assertFalse(clip.isFinishing());
        assertEquals(1, clip.playerViewer.getVideoListSize());
        assertEquals(video.getPath(), clip.playerViewer.getVideoListInfo().get(0).filePath);
        assertEquals("Done", ((TextView) clip.findViewById(R.id.next_btn)).getText().toString());
        assertTrue(clip.findViewById(R.id.rv_template_list) != null && clip.progressBar != null);

        clip.findViewById(R.id.back_btn).performClick();
        assertTrue(clip.isFinishing());
    }

    @Test
    public void withoutMediaNothingOpensAndADirectStartCloses() {
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        VideoEditLauncher.create().setMediaList(new ArrayList<LocalMedia>()).startEasyClip(picker, 58701);
        assertNull(shadowOf(picker).getNextStartedActivity());

        JdmmEasyClipActivity clip = Robolectric.buildActivity(JdmmEasyClipActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JdmmEasyClipActivity.class)).setup().get();
        assertTrue(clip.isFinishing());
    }
}
