package com.jd.live.videoplayer.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.live.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import tv.sydedex.media.example.widget.media.SydeDexVideoView;

/** The portrait live room plays its stream and shows the room's comments and viewer count. */
@RunWith(RobolectricTestRunner.class)
public class NewLivePlayActivityTest {

    @Test
    public void playsAndShowsTheRoomsMessages() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewLivePlayActivity.class)
                .putExtra("pullUrl", "rtmp://127.0.0.1/live/7").putExtra("liveId", "7")
                .putExtra("pin", "viewer").putExtra("title", "Room7");
        NewLivePlayActivity activity = Robolectric.buildActivity(NewLivePlayActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(((SydeDexVideoView) activity.findViewById(R.id.base_live_video_view)).isPlaying());
        assertEquals("Room7", ((TextView) activity.findViewById(R.id.jm_live_title_title)).getText().toString());

        activity.mMsgCallback.onMessage(new JSONObject("{\"type\":\"shop_message\",\"from\":{\"pinmd5\":\"x\"},"
                + "\"body\":{\"groupid\":\"7\",\"type\":\"viewer_send_message\",\"nickName\":\"Ann\",\"content\":\"hi\"}}"));
        activity.mMsgCallback.onMessage(new JSONObject("{\"type\":\"get_statistics_result\","
                + "\"body\":{\"groupid\":\"7\",\"type\":\"statistics\",\"total_viwer\":\"12345\"}}"));
        ListView comments = activity.findViewById(R.id.jm_comment_list);
        assertEquals("Ann：hi", comments.getAdapter().getItem(0).toString());
        TextView count = activity.findViewById(R.id.jm_live_head_personal_count);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("1.2万人", count.getText().toString());
    }
}
