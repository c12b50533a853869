package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jd.jm.workbench.floor.view.home.JmWorkFragmentHome;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.customview.bottombar.BottomBar;
import com.melredor.fragment.home.MeMainFragmentHome;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The older home host, opened directly: its bottom bar shows the workbench and "me" tabs, each tab's page
 * comes from its route, and a tab switch shows that tab's page and hides the other.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabActivityHomeTest {
    private ActivityController<MainTabActivityHome> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsItsTabsAndATabSwitchShowsThatTabsPage() {
        controller = Robolectric.buildActivity(MainTabActivityHome.class).setup();
        MainTabActivityHome activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        BottomBar bar = activity.findViewById(R.id.bottomBar);
        assertEquals(2, bar.getChildCount());
        assertEquals("工作台", ((TextView) bar.getChildAt(0)).getText().toString());
        assertEquals("我的", ((TextView) bar.getChildAt(1)).getText().toString());
        assertEquals(0, bar.getSelectIndex());
        Fragment work = activity.findFragment(JmWorkFragmentHome.class);
        Fragment me = activity.findFragment(MeMainFragmentHome.class);
        assertFalse(work.isHidden());
        assertTrue(me.isHidden());

        bar.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, bar.getSelectIndex());
        assertTrue(bar.getChildAt(1).isSelected());
        assertFalse(me.isHidden());
        assertTrue(work.isHidden());
    }
}
