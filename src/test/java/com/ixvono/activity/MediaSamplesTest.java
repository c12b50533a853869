package com.ixvono.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvono.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The media samples' menu and the screens it opens: the live comment list and the auto-rotate sample. */
@RunWith(RobolectricTestRunner.class)
public class MediaSamplesTest {

    @Test
    public void menuOpensTheCommentList() {
        MediaMainActivity menu = Robolectric.buildActivity(MediaMainActivity.class).setup().get();
        menu.findViewById(R.id.bt_comment).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void commentListShowsTheNewestCommentsAtTheBottom() {
        CommentActivity screen = Robolectric.buildActivity(CommentActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.list_show_comment);
        assertEquals(100, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(99);
        String text = ((TextView) last.itemView.findViewById(R.id.comment)).getText().toString();
        assertTrue(text, text.endsWith("评论99：主播讲得很清楚"));
        assertTrue(text, text.startsWith("[连麦] ") || text.startsWith("[打赏] ") || text.startsWith("观众99号 说："));
    }

    @Test
    public void autoRotateFollowsTheSystemSetting() {
        AutoRotateActivity screen = Robolectric.buildActivity(AutoRotateActivity.class).setup().get();
        assertEquals("竖屏", ((TextView) screen.findViewById(R.id.tv_device_orientation_hint)).getText().toString());

        Settings.System.putInt(screen.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        screen.getContentResolver().notifyChange(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), null);
        ShadowLooper.idleMainLooper();
        assertEquals("系统自动旋转：未锁定", ((TextView) screen.findViewById(R.id.tv_system_rotate_status)).getText().toString());
        assertEquals("转动手机即可切换横竖屏", ((TextView) screen.findViewById(R.id.hint_rotate_trigger_button)).getText().toString());
    }
}
