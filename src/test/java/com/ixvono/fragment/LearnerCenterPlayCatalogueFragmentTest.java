package com.ixvono.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvono.ViewModel.LearnerCenterPlayViewModel;
import com.ixvono.entity.BizcollOndemandCourseBean;
import com.ixvono.entity.BizcollVideoSourcePericope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The course's catalogue (LearnerCenterPlayCatalogueFragment, made by its newInstance as its pager would) lists the
 * sections of the course that the player's shared model holds, with their minutes, the first one marked; a tap
 * marks the tapped one.
 */
@RunWith(RobolectricTestRunner.class)
public class LearnerCenterPlayCatalogueFragmentTest {

    @Test
    public void listsTheSectionsAndMarksTheTappedOne() {
        BizcollOndemandCourseBean course = new BizcollOndemandCourseBean(0, "", "", "", "李老师", "7001", 0L, "",
                "12", "年货节备货", "V1", Arrays.asList(new BizcollVideoSourcePericope(150, "V1", "备货节奏", "", null, null),
                new BizcollVideoSourcePericope(90, "V2", "活动报名", "", null, null)), "", "", "", 1, "", false, "", "", null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment page = LearnerCenterPlayCatalogueFragment.Companion.newInstance(course);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        new ViewModelProvider(host).get(LearnerCenterPlayViewModel.class).getCourse().setValue(course);
        RecyclerView list = page.requireView().findViewById(com.jm.mttmodule.R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("活动报名", ((TextView) second.findViewById(com.jm.mttmodule.R.id.text_name)).getText().toString());
        assertEquals("1.5分钟", ((TextView) second.findViewById(com.jm.mttmodule.R.id.text_minute)).getText().toString());
        assertEquals(Boolean.TRUE, course.getPericopeList().get(0).isCurrentVideo());

        second.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, course.getPericopeList().get(0).isCurrentVideo());
        assertEquals(Boolean.TRUE, course.getPericopeList().get(1).isCurrentVideo());
    }
}
