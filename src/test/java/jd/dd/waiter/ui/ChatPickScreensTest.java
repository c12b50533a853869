package jd.dd.waiter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import jd.dd.waiter.util.album.Image;

/**
 * The chat's picture screens that DDUIHelper and the avatar setting open: the confirm screen hands back the
 * pictures left checked with the 原图 choice; the album refuses a pick past its limit and hands back the picked.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPickScreensTest {

    private static Image image(String path) {
        Image image = new Image();
        image.path = path;
        return image;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void confirmHandsBackTheCheckedPicturesAndTheOriginalChoice() {
        ArrayList<Image> images = new ArrayList<>();
        images.add(image("/sdcard/a.jpg"));
        images.add(image("/sdcard/b.jpg"));
        Intent start = ActivityImageSelect.getIntent(RuntimeEnvironment.getApplication(), images);
        ActivityImageSelect screen = Robolectric.buildActivity(ActivityImageSelect.class, start).setup().get();

        LinearLayout root = (LinearLayout) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        LinearLayout rows = (LinearLayout) ((ScrollView) root.getChildAt(0)).getChildAt(0);
        ((CheckBox) ((LinearLayout) rows.getChildAt(1)).getChildAt(1)).setChecked(false);
        ((CheckBox) root.getChildAt(1)).setChecked(true);
        ((Button) root.getChildAt(2)).performClick();

        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ArrayList<Image> back = (ArrayList<Image>) shadow.getResultIntent().getSerializableExtra("ImagePathes");
        assertEquals(1, back.size());
        assertEquals("/sdcard/a.jpg", back.get(0).path);
        assertTrue(shadow.getResultIntent().getBooleanExtra("ShowOriginal", false));
        assertTrue(screen.isFinishing());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void albumRefusesAPickPastItsLimit() {
        Intent start = ActivityPictureGallery.getIntent(RuntimeEnvironment.getApplication(), 1);
        ActivityPictureGallery screen = Robolectric.buildActivity(ActivityPictureGallery.class, start).setup().get();
        Image first = image("/sdcard/1.jpg");
        Image second = image("/sdcard/2.jpg");

        assertTrue(screen.toggle(first));
        assertFalse(screen.toggle(second));
        assertFalse(second.isChecked());
        screen.findViewById(dd.ddui.R.id.footer_view).performClick();

        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ArrayList<Image> back = (ArrayList<Image>) shadow.getResultIntent().getSerializableExtra("ImagePathes");
        assertEquals(1, back.size());
        assertEquals("/sdcard/1.jpg", back.get(0).path);
    }
}
