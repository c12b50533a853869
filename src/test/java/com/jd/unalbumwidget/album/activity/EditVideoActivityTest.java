package com.jd.unalbumwidget.album.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.TextureView;
import android.view.ViewGroup;

import com.jd.jmworkstation.R;
import com.jd.lib.unification.album.entity.LocalMedia;
import com.jd.unalbumwidget.album.entity.AlbumConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

/** The video editor plays the selected video; 完成 without a cut or filter hands the video back. */
@RunWith(RobolectricTestRunner.class)
public class EditVideoActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void playsTheVideoAndFinishHandsItBack() throws Exception {
        File video = folder.newFile("v.mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        String path = video.getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(path)),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        AlbumConfig.getInstance().reset();
        AlbumConfig.getInstance().selectedMedias.add(new LocalMedia(path, "video/mp4", false, 0));

        EditVideoActivity editor = Robolectric.buildActivity(EditVideoActivity.class).setup().get();
        assertTrue(((ViewGroup) editor.findViewById(R.id.rl_root)).getChildAt(0) instanceof TextureView);
        editor.findViewById(R.id.finishTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        LocalMedia edited = shadowOf(editor).getResultIntent().getParcelableExtra("video_after_edit");
        assertEquals(path, edited.getPath());
        assertEquals(5000, edited.getDuration());
    }

    @Test
    public void finishOnAMissingVideoLeavesTheEditorOpen() {
        String path = new File(folder.getRoot(), "gone.mp4").getAbsolutePath();
        AlbumConfig.getInstance().reset();
        AlbumConfig.getInstance().selectedMedias.add(new LocalMedia(path, "video/mp4", false, 0));

        EditVideoActivity editor = Robolectric.buildActivity(EditVideoActivity.class).setup().get();
        editor.findViewById(R.id.finishTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(editor.isFinishing());
    }
}
