package com.jd.unalbumwidget.album.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jd.jmworkstation.R;
import com.jd.lib.unification.album.entity.LocalMedia;
import com.jd.unalbumwidget.album.entity.AlbumConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The editor shows the selected picture; a chosen filter is applied when 完成 saves it. */
@RunWith(RobolectricTestRunner.class)
public class MediaEditorActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void showsThePictureAndSavesItWithTheChosenFilter() throws Exception {
        File picture = folder.newFile("a.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false); // as the app's modules do
        AlbumConfig config = AlbumConfig.getInstance();
        config.reset();
        config = AlbumConfig.getInstance();
        config.selectedMedias.add(new LocalMedia(picture.getAbsolutePath(), true, true, "image/jpeg"));

        MediaEditorActivity editor = Robolectric.buildActivity(MediaEditorActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup page = editor.findViewById(R.id.rl_root);
        assertNotNull(((BitmapDrawable) ((ImageView) page.getChildAt(0)).getDrawable()).getBitmap());
        ViewGroup filters = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.fl_filter)).getChildAt(0);
        ((ViewGroup) filters.getChildAt(0)).getChildAt(1).performClick(); // GRAY
        editor.findViewById(R.id.finishTv).performClick();
        for (int i = 0; i < 100 && !editor.isFinishing(); i++) {
            Thread.sleep(20); // the pictures are saved on a thread of the editor's own
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(shadowOf(editor).getResultIntent().getBooleanExtra("back_and_finish_album", false));
        assertTrue(config.selectedMedias.get(0).getPath().contains("filter_gray_"));
    }
}
