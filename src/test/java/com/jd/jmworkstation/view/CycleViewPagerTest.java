package com.jd.jmworkstation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.jd.jmworkstation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The picture carousel hosted in an activity, as a screen would add it: its content layout shows the
 * pager (BaseViewPager, not scrollable by hand until told) and the dots' row; a drag that ends puts
 * the pager on the remembered page.
 */
@RunWith(RobolectricTestRunner.class)
public class CycleViewPagerTest {

    @Test
    public void showsItsPagerAndIndicatorRow() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity host = controller.get();
        CycleViewPager carousel = new CycleViewPager();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, carousel).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        View content = carousel.getView();
        assertTrue(content.findViewById(R.id.viewPager) instanceof BaseViewPager);
        assertEquals(View.VISIBLE, content.findViewById(R.id.layout_viewpager_indicator).getVisibility());
        assertTrue(host.findViewById(R.id.layout_viewager_content).isShown());
        carousel.onPageScrollStateChanged(0);
        assertEquals(0, ((BaseViewPager) content.findViewById(R.id.viewPager)).getCurrentItem());

        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
