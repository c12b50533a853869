package com.jd.live.videoplayer.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jd.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.sydedex.media.example.widget.media.SydeDexVideoView;

/** The landscape broadcast room plays the stream it is given and shows the room's title. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayLandActivityTest {

    @Test
    public void playsTheGivenStream() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePlayLandActivity.class)
                .putExtra("pullUrl", "rtmp://127.0.0.1/live/9").putExtra("liveId", "9")
                .putExtra("pin", "viewer").putExtra("nickName", "Ann").putExtra("title", "Room9");
        LivePlayLandActivity activity = Robolectric.buildActivity(LivePlayLandActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        SydeDexVideoView video = activity.findViewById(R.id.jdvideo_videoview);
        assertEquals("rtmp://127.0.0.1/live/9", String.valueOf(video.getVideoUri()));
        assertTrue(video.isPlaying());
        assertEquals("Room9", ((TextView) activity.findViewById(R.id.jdvideo_live_title)).getText().toString());
    }
}
