package com.jd.live.videoplayer.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jd.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The recorded live screens play the video, show the room and close on their close button. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackActivityTest {

    private static void assertPlaysAndCloses(Activity activity, String title, int closeId) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.liveroom_info_layout).getVisibility());
        assertEquals(title, ((TextView) activity.findViewById(R.id.liveroom_title)).getText().toString());
        activity.findViewById(closeId).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void portraitPlaysTheRecording() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaybackActivity.class)
                .putExtra("url", "http://127.0.0.1/v.mp4").putExtra("title", "Room 1");
        assertPlaysAndCloses(Robolectric.buildActivity(PlaybackActivity.class, intent).setup().get(),
                "Room 1", R.id.jdvideo_close_btn);
    }

    @Test
    public void landscapeReadsItsParam() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaybackLandActivity.class)
                .putExtra("param", "{\"playUrl\":\"http://127.0.0.1/v.mp4\",\"roomName\":\"Room%202\"}");
        assertPlaysAndCloses(Robolectric.buildActivity(PlaybackLandActivity.class, intent).setup().get(),
                "Room 2", R.id.jdvideo_close_img);
    }
}
