package com.jd.lib.unification.image.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.jd.jmworkstation.R;
import com.jd.lib.mediamaker.editer.photo.edit.EditDialogFragment;
import com.jd.lib.unification.album.entity.ImageParam;
import com.obdanor.app.PrivacyDialog;

import org.junit.After;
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

/** The picture editor shows the picture in the photo edit dialog; 完成 saves the turned picture and hands it back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditorActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Each test is a fresh start of the app: the consent that this process cached goes with it. */
    @After
    public void forgetConsent() throws Exception {
        java.lang.reflect.Field accepted = PrivacyDialog.class.getDeclaredField("accepted");
        accepted.setAccessible(true);
        accepted.set(null, null);
        com.meltatix.db.MmkvStore.getMmkv().removeValueForKey("JM_ACCEPT_FLAG_KEY");
    }

    @Test
    public void turnedPictureIsSavedAndHandedBack() throws Exception {
        // the user's consent starts the app's modules: ObdaNorModule hands the media screens their host
        PrivacyDialog.Companion.recordAcceptance(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        File file = folder.newFile("a.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageParam param = new ImageParam();
        param.editorImagePath = file.getAbsolutePath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEditorActivity.class).putExtra("imageParam", param);

        ImageEditorActivity editor = Robolectric.buildActivity(ImageEditorActivity.class, intent).setup().get();
        EditDialogFragment dialog = (EditDialogFragment) editor.getSupportFragmentManager().findFragmentByTag("imageEditor");
        View root = dialog.getView();
        root.layout(0, 0, 1080, 1920);
        // the picture loads off the main thread once the dialog is laid out
        for (int i = 0; i < 100 && dialog.clipImageView.bitmap == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        root.findViewById(R.id.mBtnRight90).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Thread.sleep(600); // the dialog drops a tap within half a second of the last
        root.findViewById(R.id.tv_sure).performClick();

        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(editor).getResultIntent().getStringExtra("imageEditorReturnPath"));
        assertTrue(saved.getHeight() > saved.getWidth());
    }
}
