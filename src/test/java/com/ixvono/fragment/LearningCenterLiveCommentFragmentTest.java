package com.ixvono.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvono.activity.LiveViewModel;
import com.ixvono.entity.LiveComment;
import com.jm.mttmodule.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * The live course's comments (LearningCenterLiveCommentFragment, made as its pager makes it) show what the live
 * room hands to its shared model: the comments as they come (the anchor's without a name), the announcement
 * until it is closed; a tap on the comment bar asks the room for its input.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LearningCenterLiveCommentFragmentTest {
    private FragmentActivity host;

    @After
    public void tearDown() {
        if (host != null) host.finish();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LiveComment comment(int type, String name, String content) {
        LiveComment c = new LiveComment();
        c.commentType = type;
        c.name = name;
        c.content = content;
        return c;
    }

    private static String row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_live_comment)).getText().toString();
    }

    @Test
    public void showsTheRoomsCommentsAndAnnouncement() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LearningCenterLiveCommentFragment page = LearningCenterLiveCommentFragment.Companion.create();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        LiveViewModel room = new ViewModelProvider(host).get(LiveViewModel.class);
        room.getNotice().setValue("今晚八点讲备货");
        room.getComment().setValue(comment(3, "店长小王", "老师好"));
        room.getComment().setValue(comment(4, "李老师", "欢迎大家"));
        shadowOf(Looper.getMainLooper()).idle();

        View root = page.requireView();
        RecyclerView list = root.findViewById(R.id.recycleComment);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("店长小王: 老师好", row(list, 0));
        assertEquals("s欢迎大家", row(list, 1));
        assertEquals(View.VISIBLE, root.findViewById(R.id.viewAnnounce).getVisibility());
        assertEquals("今晚八点讲备货", ((TextView) root.findViewById(R.id.tvAnnounceValue)).getText().toString());

        root.findViewById(R.id.viewAnnounceClose).performClick();
        root.findViewById(R.id.edit_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, root.findViewById(R.id.viewAnnounce).getVisibility());
        assertTrue(room.getInputRequested().getValue());
    }
}
