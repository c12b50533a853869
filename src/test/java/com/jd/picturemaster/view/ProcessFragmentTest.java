package com.jd.picturemaster.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.picturemaster.R;
import com.jd.picturemaster.entry.Image;
import com.jd.picturemaster.utils.PictureUtil;
import com.jd.picturemaster.view.activity.SdkProcessActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The logo stage of the picture flow in its host page: two processed pictures, none selected. */
@RunWith(RobolectricTestRunner.class)
public class ProcessFragmentTest {

    @After
    public void clearStore() {
        PictureUtil.getInstance().saveProcessImages(new ArrayList<>());
    }

    private static Image processed(String name) {
        Image image = new Image(name, null);
        image.setUploadStatus(257);
        return image;
    }

    @Test
    public void logoStageShowsItsPicturesAndAsksForASelection() throws InterruptedException {
        PictureUtil.getInstance().saveProcessImages(Arrays.asList(processed("a.jpg"), processed("b.jpg")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SdkProcessActivity.class)
                .putExtra("pageType", 5);
        ActivityController<SdkProcessActivity> controller = Robolectric.buildActivity(SdkProcessActivity.class, intent).setup();
        SdkProcessActivity host = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("图片处理", ((TextView) host.findViewById(R.id.sdk_title_text)).getText().toString());
        assertEquals(2, ((RecyclerView) host.findViewById(R.id.sdk_picture_process_list)).getAdapter().getItemCount());
        assertEquals(View.GONE, host.findViewById(R.id.sdk_picture_process_white_beauty).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.sdk_picture_process_add_logo).getVisibility());

        Thread.sleep(600); // the page ignores a tap within half a second of the last one (of any page)
        host.findViewById(R.id.sdk_picture_process_add_logo).performClick();
        assertEquals("请选择添加logo的图片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());

        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
