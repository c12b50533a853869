package com.ixvono.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixvono.entity.LiveNewCourse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The learning centre's live course detail (LearningCenterLiveDetailFragment, made by its newInstance as its pager
 * would) shows the course's abstract, teacher, name and time, and the viewers of a show that is on (status 2).
 */
@RunWith(RobolectricTestRunner.class)
public class LearningCenterLiveDetailFragmentTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCourseAndItsViewersWhileOn() {
        LiveNewCourse course = new LiveNewCourse("C1", "讲年货节的备货节奏", "R1", "1767268800000", "", "年货节备货",
                2, "", 128L, "李老师", false, "", "", "", "", 0);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LearningCenterLiveDetailFragment page = LearningCenterLiveDetailFragment.Companion.newInstance(course);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View root = page.requireView();
        assertEquals("讲年货节的备货节奏", text(root, com.ixvono.R.id.first_text));
        assertEquals("李老师", text(root, com.ixvono.R.id.subtitle_text));
        assertEquals("年货节备货", text(root, com.ixvono.R.id.value_text));
        assertEquals("共128人参与此次直播", text(root, com.ixvono.R.id.label_text));
        assertEquals(View.VISIBLE, root.findViewById(com.ixvono.R.id.label_text).getVisibility());
    }
}
