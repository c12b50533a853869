package com.jd.picturemaster.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.mediamaker.maker.JdmmMediaMakerActivity;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.picker.ui.JdmmMediaPickerActivity;
import com.jd.picturemaster.R;
import com.jd.picturemaster.entry.Image;
import com.jd.picturemaster.utils.PictureUtil;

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
import java.util.List;

/** The picture flow's screens around the processing page: home, camera, preview and album pick. */
@RunWith(RobolectricTestRunner.class)
public class PictureFlowScreensTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        PictureUtil.getInstance().saveSelectedImages(new ArrayList<>());
        PictureUtil.getInstance().saveProcessImages(new ArrayList<>());
    }

    private <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static Intent picked(String path) {
        ArrayList<LocalMedia> medias = new ArrayList<>();
        medias.add(new LocalMedia(path, 1L, true, "image/jpeg"));
        return new Intent().putParcelableArrayListExtra("KEY_PARAM", medias);
    }

    @Test
    public void homeProcessesOnlyTheCheckedPictures() {
        PictureUtil.getInstance().saveSelectedImages(Arrays.asList(new Image("a.jpg", "/sdcard/a.jpg"), new Image("b.jpg", "/sdcard/b.jpg")));
        SdkProcessHomeActivity home = open(SdkProcessHomeActivity.class);
        RecyclerView list = home.findViewById(R.id.sdk_process_home_list);
        assertEquals(2, list.getChildCount());

        home.findViewById(R.id.sdk_process_home_next).performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        list.getChildAt(1).findViewById(R.id.sdk_item_picture_select).performClick();
        home.findViewById(R.id.sdk_process_home_next).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SdkProcessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("pageType", 0));
        assertEquals("b.jpg", PictureUtil.getInstance().getProcessImages().get(0).getName());
    }

    @Test
    public void cameraShowsEachPhotoAndFinishesToTheHome() throws InterruptedException {
        SdkCameraActivity camera = open(SdkCameraActivity.class);
        camera.findViewById(R.id.sdk_camera_take).performClick();
        Intent take = shadowOf(camera).getNextStartedActivity();
        assertEquals(JdmmMediaMakerActivity.class.getName(), take.getComponent().getClassName());

        shadowOf(camera).receiveResult(take, 1, picked("/sdcard/DCIM/p1.jpg"));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertEquals("1/9", ((TextView) pop.getContentView().findViewById(R.id.sdk_title_text)).getText().toString());

        Thread.sleep(600); // the pop ignores a second tap within half a second
        pop.getContentView().findViewById(R.id.camera_preview_finish).performClick();
        assertEquals("p1.jpg", PictureUtil.getInstance().readSelectedImages().get(0).getName());
        assertEquals(SdkProcessHomeActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
        assertTrue(camera.isFinishing());
    }

    @Test
    public void previewShowsThePictureTappedOnTheProcessingPage() {
        Image image = new Image("a.jpg", "/sdcard/a.jpg");
        image.setUploadStatus(257);
        PictureUtil.getInstance().saveProcessImages(Arrays.asList(image));
        SdkProcessActivity host = open(SdkProcessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SdkProcessActivity.class).putExtra("pageType", 5));
        RecyclerView list = host.findViewById(R.id.sdk_picture_process_list);
        list.getChildAt(0).findViewById(R.id.sdk_item_picture_image).performClick();

        SdkPicturePreviewActivity preview = open(SdkPicturePreviewActivity.class, shadowOf(host).getNextStartedActivity());
        assertEquals("a.jpg", ((TextView) preview.findViewById(R.id.sdk_title_text)).getText().toString());
    }

    @Test
    public void albumPickIsHandedBackAsPictures() {
        SdkProcessActivity host = open(SdkProcessActivity.class);
        SdkSelectPictureActivity.openActivity(host, 2, true, 1);
        Intent select = shadowOf(host).getNextStartedActivity();
        ActivityController<SdkSelectPictureActivity> controller = Robolectric.buildActivity(SdkSelectPictureActivity.class, select).setup();
        opened.add(controller);
        SdkSelectPictureActivity page = controller.get();
        Intent picker = shadowOf(page).getNextStartedActivity();
        assertEquals(JdmmMediaPickerActivity.class.getName(), picker.getComponent().getClassName());

        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, picked("/sdcard/logo.png"));
        assertTrue(page.isFinishing());
        ArrayList<Image> images = shadowOf(page).getResultIntent().getParcelableArrayListExtra("selectImage");
        assertEquals("logo.png", images.get(0).getName());
        assertEquals("/sdcard/logo.png", images.get(0).getPath());
    }
}
