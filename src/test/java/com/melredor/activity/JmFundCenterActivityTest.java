package com.melredor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jm.router.Router;
import com.melredor.R;
import com.meltatix.application.ApplicationHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The fund centre: its four entries in order; offline, an entry opens nothing and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class JmFundCenterActivityTest {
    private ActivityController<JmFundCenterActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listsTheEntriesAndOpensNothingOffline() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.installApplication(app);
        Router.init(app, "", "");
        controller = Robolectric.buildActivity(JmFundCenterActivity.class).setup();
        JmFundCenterActivity screen = controller.get();
        RecyclerView rows = screen.getRecyclerView();
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);

        String[] titles = {"我的钱包", "保证金", "续费管理", "我的红包"};
        assertEquals(titles.length, rows.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) rows.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
