package com.jd.live.videoplayer.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;

import com.jd.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import tv.sydedex.media.example.widget.media.SydeDexVideoView;

/** The live room test screen shows its player and pulls the room's stream again when it comes back. */
@RunWith(RobolectricTestRunner.class)
public class TestLiveActivityTest {

    @Test
    public void pullsTheStreamOnReturn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestLiveActivity.class)
                .putExtra("pullUrl", "rtmp://127.0.0.1/live/1").putExtra("liveId", "1");
        ActivityController<TestLiveActivity> controller = Robolectric.buildActivity(TestLiveActivity.class, intent).setup();
        assertNotNull(controller.get().findViewById(R.id.base_live_root_viewpager));

        controller.pause().stop().restart().start().resume();
        SydeDexVideoView video = controller.get().findViewById(R.id.base_live_video_view);
        assertEquals(Uri.parse("rtmp://127.0.0.1/live/1"), video.getVideoUri());
    }

    @Test
    public void chatCanBeSetUpOnAFreshScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestLiveActivity.class)
                .putExtra("pullUrl", "rtmp://127.0.0.1/live/1").putExtra("liveId", "1");
        ActivityController<TestLiveActivity> controller = Robolectric.buildActivity(TestLiveActivity.class, intent).setup();

        controller.get().ensureChatConnected();
        controller.pause().stop().destroy();
    }
}
