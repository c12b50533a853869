package com.jd.live.videoplayer.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jd.live.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The landscape live room shows the viewers' head pictures in its four slots. */
@RunWith(RobolectricTestRunner.class)
public class NewLivePlayLandActivityTest {

    @Test
    public void showsFourViewerHeads() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewLivePlayLandActivity.class)
                .putExtra("pullUrl", "rtmp://127.0.0.1/live/8").putExtra("liveId", "8").putExtra("pin", "viewer");
        NewLivePlayLandActivity activity = Robolectric.buildActivity(NewLivePlayLandActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.mMsgCallback.onMessage(new JSONObject("{\"type\":\"shop_message\",\"body\":{\"groupid\":\"8\","
                + "\"type\":\"viewer_head_picture\",\"pictures\":[{},{},{},{},{}]}}"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.jm_live_head_right_icon_four).getVisibility());
    }
}
