package com.jd.unalbumwidget.album.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jd.jmworkstation.R;
import com.jd.lib.unification.album.entity.LocalMedia;
import com.jd.unalbumwidget.album.entity.AlbumConfig;
import com.jd.unalbumwidget.filter.FilterProcessor;
import com.jd.unalbumwidget.filter.FilterType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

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

    @Test
    public void retryAfterAPartialFailureKeepsTheUnfilteredOriginal() throws Exception {
        File first = folder.newFile("a.jpg");
        File second = folder.newFile("b.jpg");
        for (File picture : new File[]{first, second}) {
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false); // as the app's modules do
        AlbumConfig config = AlbumConfig.getInstance();
        config.reset();
        config = AlbumConfig.getInstance();
        config.filterProcessor = new FilterProcessor() {
            @Override
            public String saveFiltered(Bitmap bitmap, FilterType filterType) {
                return ""; // the filtered picture cannot be written
            }
        };
        config.selectedMedias.add(new LocalMedia(first.getAbsolutePath(), true, true, "image/jpeg"));
        config.selectedMedias.add(new LocalMedia(second.getAbsolutePath(), true, true, "image/jpeg"));

        MediaEditorActivity editor = Robolectric.buildActivity(MediaEditorActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup filters = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.fl_filter)).getChildAt(0);
        ((ViewGroup) filters.getChildAt(0)).getChildAt(1).performClick(); // GRAY on the first picture
        editor.findViewById(R.id.finishTv).performClick();
        for (int i = 0; i < 100 && (ShadowAlertDialog.getLatestAlertDialog() == null
                || !ShadowAlertDialog.getLatestAlertDialog().isShowing()); i++) {
            Thread.sleep(20); // the pictures are saved on a thread of the editor's own
            shadowOf(Looper.getMainLooper()).idle();
        }
        AlertDialog someFailed = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(someFailed.isShowing());
        someFailed.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // retry
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(second.exists());
    }
}
