package com.jd.jmworkstation.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.jd.jmworkstation.helper.LoadingHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The older "my collection" page (nothing built hosts it): in an activity it loads the collection's
 * address into its web view, without a progress bar, with the page bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class JMSNCollectionFragmentTest {
    private ActivityController<FragmentActivity> controller;

    @Test
    public void loadsTheCollectionPage() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        JMSNCollectionFragment page = new JMSNCollectionFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        WebView web = find(page.getView(), WebView.class);
        assertNotNull(web);
        assertEquals(LoadingHelper.getCollectionUrl(host), shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getJavascriptInterface("JmJsBridge"));
        // the collection page has no progress bar
        assertEquals(View.GONE, find(page.getView(), ProgressBar.class).getVisibility());
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
