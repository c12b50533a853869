package com.jd.live.videoplayer.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jd.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live stream screen plays its stream and shows or hides the media info. */
@RunWith(RobolectricTestRunner.class)
public class VideoLiveActivityTest {

    @Test
    public void playsAndTogglesMediaInfo() {
        VideoLiveActivity activity = Robolectric.buildActivity(VideoLiveActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("视频开始渲染", ((TextView) activity.findViewById(R.id.info_msg)).getText().toString());

        TextView show = activity.findViewById(R.id.jdvideo_show_button);
        show.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.jdvideo_hud_view).getVisibility());
        assertEquals("隐藏媒体信息", show.getText().toString());
    }
}
