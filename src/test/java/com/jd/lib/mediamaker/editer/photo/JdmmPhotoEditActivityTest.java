package com.jd.lib.mediamaker.editer.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.base.ViewClickListener;
import com.jd.lib.mediamaker.editer.photo.paste.view.FontView;
import com.jd.lib.mediamaker.editer.photo.paste.view.PasteLayout;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import album.logging.AppRuntime;
import editor.launch.PhotoEditLauncher;

/**
 * The photo editor opens from PhotoEditLauncher with the pictures, adds a text to the first one and
 * hands back that picture redrawn with the text (the other unchanged); missing pictures are left
 * out, and with none left the editor closes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JdmmPhotoEditActivityTest {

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

    private String picture(String name) throws Exception {
        File file = new File(folder.getRoot(), name);
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private Intent launch(String... paths) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (String path : paths) {
            list.add(new LocalMedia(path, 1000, true, "image/png"));
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoEditLauncher.create().setTextEnable(true).setFilterEnable(true).setMediaList(list).start(host, 58704);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(JdmmPhotoEditActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void waitFor(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void textOnAPictureIsSavedIntoItWhenDone() throws Exception {
        String first = picture("a.png");
        String second = picture("b.png");
        JdmmPhotoEditActivity editor = Robolectric.buildActivity(JdmmPhotoEditActivity.class, launch(first, second))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView thumbnails = editor.findViewById(R.id.list_thumbnail);
        assertEquals(2, thumbnails.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.btn_text).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.btn_cut).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.top_add_media).getVisibility());

        editor.findViewById(R.id.btn_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.font_data_view).getVisibility());
        View page = ((PhotoPagerAdapter) editor.photoViewPager.getAdapter()).getView(0);
        PasteLayout pastes = page.findViewById(R.id.jdmm_ppl_paste);
        assertEquals(1, pastes.getChildCount());
        ((EditText) editor.findViewById(R.id.etFontInput)).setText("Hello");
        assertEquals("Hello", ((FontView) pastes.getChildAt(0)).getText());

        // the editor's buttons take one click in half a second
        Thread.sleep(ViewClickListener.MIN_INTERVAL_MS + 100);
        editor.findViewById(R.id.text_complete).performClick();
        waitFor(editor);

        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        ArrayList<LocalMedia> result = shadowOf(editor).getResultIntent().getParcelableArrayListExtra("KEY_PARAM");
        assertEquals(2, result.size());
        assertNotEquals(first, result.get(0).getPath());
        Bitmap saved = BitmapFactory.decodeFile(result.get(0).getPath());
        assertNotNull(saved);
        boolean textDrawn = false;
        for (int y = 0; y < saved.getHeight() && !textDrawn; y += 2) {
            for (int x = 0; x < saved.getWidth() && !textDrawn; x += 2) {
                textDrawn = Color.red(saved.getPixel(x, y)) > 128;
            }
        }
        assertTrue("the text is drawn into the saved picture", textDrawn);
        assertEquals(second, result.get(1).getPath());
    }

    @Test
    public void missingPicturesAreLeftOutAndNoneLeftClosesTheEditor() throws Exception {
        String kept = picture("c.png");
        String gone = new File(folder.getRoot(), "gone.png").getAbsolutePath();
        JdmmPhotoEditActivity editor = Robolectric.buildActivity(JdmmPhotoEditActivity.class, launch(gone, kept))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(editor.isFinishing());
        assertEquals(1, ((RecyclerView) editor.findViewById(R.id.list_thumbnail)).getAdapter().getItemCount());

        JdmmPhotoEditActivity empty = Robolectric.buildActivity(JdmmPhotoEditActivity.class, launch(gone)).setup().get();
        assertTrue(empty.isFinishing());
    }
}
