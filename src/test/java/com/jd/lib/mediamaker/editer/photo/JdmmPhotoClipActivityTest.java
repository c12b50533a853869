package com.jd.lib.mediamaker.editer.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.base.ViewClickListener;
import com.jd.lib.mediamaker.editer.photo.clip.CutImageView;
import com.jd.lib.mediamaker.picker.MediaPickerParam;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.picker.ui.JdmmMediaPickerActivity;
import com.jd.lib.mediamaker.pub.MmType;
import com.obdanor.ability.MediaAbility;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import album.logging.AppRuntime;
import photo.clip.GiftLauncher;

/**
 * The album picker, asked for one gift picture, hands it to the photo cutter; the square ratio
 * gives back a square cut of the picture, and a picture that is gone closes the cutter at once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JdmmPhotoClipActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The host the media screens run in, answering every call with nothing (no config, no requests). */
    @Before
    public void setHost() {
        AppRuntime.setCallbacks((AppRuntime.HostCallbacks) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AppRuntime.HostCallbacks.class}, (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.FALSE : type == int.class ? Integer.valueOf(0) : null;
                }));
    }

    /** Each test is a fresh start of the app: the album's last tap, which this process kept, goes with it. */
    @Before
    public void forgetLastTap() throws Exception {
        java.lang.reflect.Field last = app.systemalbum.SystemAlbumUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pickerHandsTheGiftPictureToTheCutterWhichReturnsASquareCut() throws Exception {
        File file = new File(folder.getRoot(), "gift.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        MediaPickerParam param = new MediaPickerParam();
        param.albumType = MmType.ALBUM.IMAGE;
        param.maxSelectCount = 1;
        param.editAfterPick = true;
        param.useGift = true;
        param.selectedMedia = new ArrayList<>();
        param.selectedMedia.add(new LocalMedia(file.getAbsolutePath(), file.length(), true, "image/png"));
        Intent pick = new MediaAbility.MediaPickerContract().createIntent(RuntimeEnvironment.getApplication(), param);
        JdmmMediaPickerActivity picker = Robolectric.buildActivity(JdmmMediaPickerActivity.class, pick).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // the album's edit button (shown when the caller asks to edit after picking)
        picker.findViewById(R.id.back_fore_button).performClick();

        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(JdmmPhotoClipActivity.class.getName(), next.getComponent().getClassName());
        JdmmPhotoClipActivity cutter = Robolectric.buildActivity(JdmmPhotoClipActivity.class, next).setup().get();
        CutImageView image = cutter.findViewById(R.id.jdmm_cut_image_view);
        idleUntil(() -> image.getClippedImage() != null);

        Thread.sleep(ViewClickListener.MIN_INTERVAL_MS + 100);
        cutter.findViewById(R.id.jdmm_bottom_type_1_1).performClick();
        assertTrue(cutter.findViewById(R.id.jdmm_bottom_type_1_1).isSelected());
        Thread.sleep(ViewClickListener.MIN_INTERVAL_MS + 100);
        cutter.findViewById(R.id.jdmm_top_tv_save).performClick();
        idleUntil(cutter::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(cutter).getResultCode());
        List<LocalMedia> result = shadowOf(cutter).getResultIntent().getParcelableArrayListExtra("KEY_PARAM");
        assertEquals(1, result.size());
        String cut = result.get(0).getPath();
        assertNotEquals(file.getAbsolutePath(), cut);
        Bitmap saved = BitmapFactory.decodeFile(cut);
        assertEquals(saved.getWidth(), saved.getHeight());
    }

    @Test
    public void drawingTheCutterLeavesTheCanvasAsItWas() throws Exception {
        File file = new File(folder.getRoot(), "gift.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(new LocalMedia(file.getAbsolutePath(), file.length(), true, "image/png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JdmmPhotoClipActivity.class)
                .putExtra("KEY_PARAM", GiftLauncher.newBuilder().setSelectedMedia(list).build());
        JdmmPhotoClipActivity cutter = Robolectric.buildActivity(JdmmPhotoClipActivity.class, intent).setup().get();
        CutImageView image = cutter.findViewById(R.id.jdmm_cut_image_view);
        idleUntil(() -> image.getClippedImage() != null);

        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        image.draw(canvas);
        assertEquals(1, canvas.getSaveCount());
    }

    @Test
    public void aPictureThatIsGoneClosesTheCutter() {
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(new LocalMedia(new File(folder.getRoot(), "gone.png").getAbsolutePath(), 10, true, "image/png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JdmmPhotoClipActivity.class)
                .putExtra("KEY_PARAM", GiftLauncher.newBuilder().setSelectedMedia(list).build());
        JdmmPhotoClipActivity cutter = Robolectric.buildActivity(JdmmPhotoClipActivity.class, intent).setup().get();
        assertTrue(cutter.isFinishing());
        assertEquals(null, cutter.findViewById(R.id.jdmm_cut_image_view));
    }
}
