package com.jd.lib.mediamaker.editer.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.editer.video.media.MusicService;
import com.jd.lib.mediamaker.editer.video.view.VideoPreviewView;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.pub.data.ReBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import album.logging.AppRuntime;
import editor.launch.VideoEditLauncher;

/**
 * The video editor opens from VideoEditLauncher; an untouched video goes back as it is, an edited one is not
 * dropped unasked, and one over the longest allowed is trimmed first.
 */
@RunWith(RobolectricTestRunner.class)
public class JdmmVideoEditActivityTest {
    private File video;

    @Before
    public void setUp() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // The app's startup (ObdaNorModule) sets up the image library the screen's covers use.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(app);
        }
        // The host the app hands the media library (its image loader, tracker, config): here one that does nothing.
        AppRuntime.setCallbacks((AppRuntime.HostCallbacks) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AppRuntime.HostCallbacks.class}, (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (method.getName().equals("getApplication")) return app;
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    return null;
                }));
        // The system binds the editor's player to its music service.
        MusicService music = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                music.onBind(new Intent(app, MusicService.class)));
        video = new File(app.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
    }

    @After
    public void tearDown() {
        AppRuntime.setCallbacks(null);
    }

    private JdmmVideoEditActivity openEditor() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<LocalMedia> media = new ArrayList<>();
        media.add(new LocalMedia(video.getPath(), video.length(), true, "video/mp4"));
        VideoEditLauncher.create().setMediaList(media).startVideoEdit(caller, 7);
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(JdmmVideoEditActivity.class, started).setup().get();
    }

    @Test
    public void showsItsToolsAndHandsAnUntouchedVideoBackOnDone() {
        JdmmVideoEditActivity editor = openEditor();

        assertEquals(View.VISIBLE, editor.findViewById(R.id.jdmm_video_edit_menu_item_layout_filter).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.jdmm_video_edit_menu_item_layout_music).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.jdmm_video_edit_menu_item_layout_clip).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.jdmm_video_edit_menu_item_layout_cover).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.jdmm_music_panel).getVisibility());
        assertEquals(editor.getString(R.string.jdmm_myapp_video_edit_tip45),
                ((TextView) editor.findViewById(R.id.jdmm_video_edit_music_name)).getText().toString());

        editor.findViewById(R.id.confirm_video_btn).performClick();

        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Intent result = shadowOf(editor).getResultIntent();
        assertFalse(result.getBooleanExtra("KEY_EDIT_VIDEO", true));
        ArrayList<LocalMedia> back = result.getParcelableArrayListExtra("KEY_PARAM");
        assertEquals(video.getPath(), back.get(0).getPath());
    }

    @Test
    public void anExportedVideoIsHandedBackWithItsWidthAndHeight() {
        JdmmVideoEditActivity editor = openEditor();
        String exported = new File(RuntimeEnvironment.getApplication().getCacheDir(), "exported.mp4").getPath();

        new SaveSuccessTask(new ExportCallback(editor, video.getPath(), System.currentTimeMillis(), exported)).run();

        assertTrue(editor.isFinishing());
        ArrayList<LocalMedia> back = shadowOf(editor).getResultIntent().getParcelableArrayListExtra("KEY_PARAM");
        assertEquals(1280, back.get(0).getWidth());
        assertEquals(720, back.get(0).getHeight());
    }

    @Test
    public void backClosesAtOnceUntilAFilterIsChosenThenAsks() throws Exception {
        JdmmVideoEditActivity editor = openEditor();
        ReBean filter = new ReBean(ReBean.TYPE.FILTER);
        filter.title = "12";
        filter.resourceName = "warm";
        File lut = new File(filter.getLocalPath());
        lut.getParentFile().mkdirs();
        new FileOutputStream(lut).close();

        editor.selectedFilter(filter, 1f, false, false);
        editor.onBackPressed();

        assertFalse(editor.isFinishing());
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());

        JdmmVideoEditActivity untouched = openEditor();
        untouched.onBackPressed();
        assertTrue(untouched.isFinishing());
    }

    @Test
    public void aVideoOverTheLongestOpensTheTrimSheetFirstAndCancelLeaves() {
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(20000, 0));
        JdmmVideoEditActivity editor = openEditor();
        VideoPreviewView preview = editor.findViewById(R.id.video_preview_view);
        // The window shows the preview's surface; the player prepares on it.
        preview.surfaceCreated(preview.getHolder());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        DialogFragment trim = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("ClipDialogFragment");
        assertTrue(trim.isAdded());
        assertFalse(editor.isFinishing());

        trim.requireView().findViewById(R.id.clip_audio).performClick();
        assertTrue(editor.isFinishing());
    }
}
