package com.soltevio.nvsellershowsdk.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.soltevio.nvsellershowsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The upload settings of a video, as its caller opens it for a result (extra "video"): the detail
 * category and a goods id are set, the cover is the frame at 1 s, written as a JPEG, and the video
 * comes back; without a goods id nothing comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadsettingActivityTest {

    private static UploadsettingActivity open() {
        MyVideo video = new MyVideo();
        video.setFilmUrl("/sdcard/show.mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadsettingActivity.class).putExtra("video", video);
        return Robolectric.buildActivity(UploadsettingActivity.class, intent).setup().get();
    }

    @Test
    public void settingsAndCoverComeBack() {
        ShadowMediaMetadataRetriever.addFrame("/sdcard/show.mp4", 1000L * 1000, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        UploadsettingActivity page = open();
        page.findViewById(R.id.select_video_type_view).performClick();
        page.findViewById(R.id.detail_video).performClick();
        ((EditText) page.findViewById(R.id.asset_id)).setText("100012");
        page.findViewById(R.id.upload_button).performClick();

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        MyVideo back = (MyVideo) shadowOf(page).getResultIntent().getSerializableExtra("video");
        assertEquals("100012", back.getAssetId());
        assertEquals(1, back.getCommodityCategory());
        assertTrue(back.getThumbUrl(), new File(back.getThumbUrl()).length() > 0);
    }

    @Test
    public void noGoodsIdIsRefused() {
        UploadsettingActivity page = open();
        page.findViewById(R.id.upload_button).performClick();
        assertFalse(page.isFinishing());
        assertEquals("请输入商品ID", ShadowToast.getTextOfLatestToast());
    }
}
