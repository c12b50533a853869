package com.jd.lib.mediamaker.editer.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.base.ViewClickListener;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import album.logging.AppRuntime;
import editor.launch.PhotoEditLauncher;

/**
 * The album picker, asked for one picture with a template, hands it to the template editor, which
 * gives back the picture cropped into a new file; with no picture the editor closes at once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JdmmPhotoTemplateActivityTest {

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

    private String picture() throws Exception {
        File file = new File(folder.getRoot(), "a.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 330, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static void idleUntil(Activity activity, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pickerHandsOnePictureToTheTemplateEditorWhichReturnsItCropped() throws Exception {
        String path = picture();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        MediaPickerParam param = new MediaPickerParam();
        param.albumType = MmType.ALBUM.IMAGE;
        param.maxSelectCount = 1;
        param.editAfterPick = true;
        param.useTemplate = true;
        param.selectedMedia = new ArrayList<>();
        param.selectedMedia.add(new LocalMedia(path, 1024, true, "image/png"));
        Intent pick = new MediaAbility.MediaPickerContract().createIntent(RuntimeEnvironment.getApplication(), param);
        JdmmMediaPickerActivity picker = Robolectric.buildActivity(JdmmMediaPickerActivity.class, pick).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // the album's edit button (shown when the caller asks to edit after picking)
        picker.findViewById(R.id.back_fore_button).performClick();

        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(JdmmPhotoTemplateActivity.class.getName(), next.getComponent().getClassName());
        // the app declares the screen, so Android would start it
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(next.getComponent(), 0));
        JdmmPhotoTemplateActivity editor = Robolectric.buildActivity(JdmmPhotoTemplateActivity.class, next).setup().get();
        // the picture is decoded off the main thread once the cut view has its size
        idleUntil(editor, () -> ((com.jd.lib.mediamaker.editer.photo.clip.CutImageView)
                editor.findViewById(R.id.cut_image_view)).getClippedImage() != null);

        Thread.sleep(ViewClickListener.MIN_INTERVAL_MS + 100);
        editor.findViewById(R.id.btn_confirm).performClick();
        idleUntil(editor, editor::isFinishing);

        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        List<LocalMedia> result = shadowOf(editor).getResultIntent().getParcelableArrayListExtra("KEY_PARAM");
        assertEquals(1, result.size());
        String saved = result.get(0).getPath();
        assertNotNull(saved);
        assertNotEquals(path, saved);
        assertTrue(saved.endsWith(".jpg"));
        assertTrue(new File(saved).length() > 0);
    }

    @Test
    public void withoutAPictureTheEditorClosesAndSaysSo() {
        EditPhotoParam param = PhotoEditLauncher.create()
                .setMediaList(new ArrayList<>()).build();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JdmmPhotoTemplateActivity.class)
                .putExtra("KEY_PARAM", param);
        JdmmPhotoTemplateActivity editor = Robolectric.buildActivity(JdmmPhotoTemplateActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
        TextView toast = ShadowToast.getLatestToast().getView()
                .findViewById(com.jd.jmworkstation.jmview.R.id.jm_common_toast_layout_text);
        assertEquals(editor.getString(R.string.msg_edit_param_empty), toast.getText().toString());
    }

    private JdmmPhotoTemplateActivity editorWithOnePicture() throws Exception {
        ArrayList<LocalMedia> media = new ArrayList<>();
        media.add(new LocalMedia(picture(), 1024, true, "image/png"));
        EditPhotoParam param = PhotoEditLauncher.create().setMaxCount(1).setMediaList(media).build();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JdmmPhotoTemplateActivity.class)
                .putExtra("KEY_PARAM", param);
        JdmmPhotoTemplateActivity editor = Robolectric.buildActivity(JdmmPhotoTemplateActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    @Test
    public void theCropToolOpensTheCropDialog() throws Exception {
        JdmmPhotoTemplateActivity editor = editorWithOnePicture();

        editor.findViewById(R.id.btn_cut).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(editor.getSupportFragmentManager().findFragmentByTag("CutImageDialogFragment"));
    }

    @Test
    public void noMoreTextLayersThanTheLimit() throws Exception {
        JdmmPhotoTemplateActivity editor = editorWithOnePicture();
        android.view.ViewGroup layers = editor.findViewById(R.id.paste_layout);

        editor.findViewById(R.id.btn_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, layers.getChildCount());

        Thread.sleep(ViewClickListener.MIN_INTERVAL_MS + 100);
        editor.findViewById(R.id.btn_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, layers.getChildCount());
    }
}
