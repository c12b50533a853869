package com.meltatix.imagebrowse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.meltatix.imagebrowse.entity.ImageContent;
import com.meltatix.imagebrowse.helper.ImageBrowseLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** The image browser opens through ImageBrowseLauncher at the picked picture, counts, and closes on a tap. */
@RunWith(RobolectricTestRunner.class)
public class JMImageBrowserActivityTest {

    @Test
    public void opensAtThePickedImageAndClosesOnTap() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<ImageContent> images = new ArrayList<>();
        images.add(new ImageContent(android.R.drawable.ic_menu_camera));
        images.add(new ImageContent(android.R.drawable.ic_menu_gallery));
        images.add(new ImageContent(android.R.drawable.ic_menu_report_image));
        ImageBrowseLauncher.launchImageList(host, images, 1);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(JMImageBrowserActivity.class.getName(), started.getComponent().getClassName());

        JMImageBrowserActivity browser = Robolectric.buildActivity(JMImageBrowserActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        ViewPager2 pager = find(browser.getWindow().getDecorView(), ViewPager2.class);
        TextView index = find(browser.getWindow().getDecorView(), TextView.class);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", index.getText().toString());

        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 1920);
        pages.getChildAt(0).performClick();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void aPickedPictureKeepsItsFileAndUploadStateInTheIntent() {
        ImageContent picked = new ImageContent("/sdcard/DCIM/a.jpg", ImageContent.TYPE_LOCAL);
        picked.displayPath = "/sdcard/DCIM/thumb_a.jpg";
        picked.mediaId = 42L;
        picked.uploadState = 2;
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(picked, 0);
        parcel.setDataPosition(0);
        ImageContent received = parcel.readParcelable(ImageContent.class.getClassLoader());
        parcel.recycle();

        assertEquals("/sdcard/DCIM/a.jpg", received.url);
        assertEquals("/sdcard/DCIM/a.jpg", received.filePath);
        assertEquals("/sdcard/DCIM/thumb_a.jpg", received.displayPath);
        assertEquals(42L, received.mediaId);
        assertEquals(2, received.uploadState);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
