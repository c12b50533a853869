package com.soltevio.nvsellershowsdk.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.meicam.sdk.NvsTimeline;
import com.soltevio.nvsellershowsdk.R;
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
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The publish screen on the editor's timeline (one 15 s clip, edit mode 0): a local save compiles
 * the timeline into a video named after the typed name, tells the works screen its path and closes.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GenerateActivityTest {

    private ActivityController<GenerateActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        Util.instance().setEditTimeLine(null);
    }

    @Test
    public void localSaveCompilesTheTimelineAndCloses() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File clip = new File(dir, "clip.mp4");
        try (FileWriter out = new FileWriter(clip)) {
            out.write("meicam-standin duration=15000000\n");
        }
        NvsTimeline timeline = Util.getBuildTimeLine(0);
        timeline.appendVideoTrack().appendClip(clip.getAbsolutePath());
        Util.instance().setEditTimeLine(timeline);
        File draft = new File(dir, "draft.json");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenerateActivity.class)
                .putExtra("editMode", 0).putExtra("draftPath", draft.getAbsolutePath())
                .putExtra("draftJson", "{\"name\":\"\",\"createdTime\":1}");
        controller = Robolectric.buildActivity(GenerateActivity.class, intent).setup();
        GenerateActivity page = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) page.findViewById(R.id.good_id_textedit)).setText("spring sale!");
        page.findViewById(R.id.save_local_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent works = sent.get(sent.size() - 1);
        assertEquals("com.soltevio.nvsellershowsdk.worksActivity", works.getAction());
        File video = new File(works.getStringExtra("videoPath"));
        assertEquals("springsale.mp4", video.getName());
        String compiled = new String(Files.readAllBytes(video.toPath()), StandardCharsets.UTF_8);
        assertTrue(compiled, compiled.contains("video 0 15000000 " + clip.getAbsolutePath()));
        assertTrue(page.isFinishing());
    }

    @Test
    public void typingInsideAFullNameKeepsItsFirstFiftyCharacters() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        try (FileWriter out = new FileWriter(clip)) {
            out.write("meicam-standin duration=15000000\n");
        }
        NvsTimeline timeline = Util.getBuildTimeLine(0);
        timeline.appendVideoTrack().appendClip(clip.getAbsolutePath());
        Util.instance().setEditTimeLine(timeline);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenerateActivity.class)
                .putExtra("editMode", 0).putExtra("draftPath", new File(clip.getParentFile(), "draft.json").getAbsolutePath())
                .putExtra("draftJson", "{\"name\":\"\",\"createdTime\":1}");
        controller = Robolectric.buildActivity(GenerateActivity.class, intent).setup();
        EditText name = controller.get().findViewById(R.id.good_id_textedit);
        StringBuilder full = new StringBuilder();
        for (int i = 0; i < 50; i++) full.append((char) ('a' + i % 26));
        name.setText(full);

        name.getText().insert(10, "Z");

        assertEquals(50, name.length());
        assertEquals(full.substring(0, 10) + "Z" + full.substring(10, 49), name.getText().toString());
    }
}
