package com.soltevio.nvsellershowsdk.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.meicam.sdk.NvsTimeline;
import com.soltevio.nvsellershowsdk.R;
import com.soltevio.util.PackageAsset;
import com.soltevio.util.Util;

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
 * The sticker screen on the editor's shared timeline (a 10 s clip with the sticker chosen before;
 * extra editMode 0): picking "none" takes the sticker off the timeline, and "sure" keeps the
 * choice for the editor.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EditStickerActivityTest {

    private ActivityController<EditStickerActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        Util.instance().setEditTimeLine(null);
        Util.instance().setSelectedPackageAsset(null);
    }

    @Test
    public void noneTakesTheStickerOff() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[1024]);
        }
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        NvsTimeline timeline = Util.getBuildTimeLine(0);
        timeline.appendVideoTrack().appendClip(clip.getAbsolutePath());
        timeline.addAnimatedSticker(0, timeline.getDuration(), "star");
        PackageAsset chosen = new PackageAsset();
        chosen.assetId = "star";
        Util.instance().setEditTimeLine(timeline);
        Util.instance().setSelectedPackageAsset(chosen);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditStickerActivity.class).putExtra("editMode", 0);
        controller = Robolectric.buildActivity(EditStickerActivity.class, intent).setup();
        EditStickerActivity page = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10_000_000L, timeline.getFirstAnimatedSticker().getOutPoint());

        RecyclerView list = page.findViewById(R.id.recyclerview);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.caption_model).performClick();
        assertNull(timeline.getFirstAnimatedSticker());

        page.findViewById(R.id.sure).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("", Util.instance().getSelectedPackageAsset().assetId);
    }
}
