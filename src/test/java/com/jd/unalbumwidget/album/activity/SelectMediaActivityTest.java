package com.jd.unalbumwidget.album.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.push.PreviewMediaHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.nio.file.Files;

/** The album started by its link lists the media store's pictures and videos; a tapped one opens the preview. */
@RunWith(RobolectricTestRunner.class)
public class SelectMediaActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void listsTheMediaStoreAndATapOpensThePreview() throws Exception {
        String a = file("a.jpg"), b = file("b.jpg"), v = file("c.mp4");
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] p, String s, String[] args, String o) {
                MatrixCursor c = new MatrixCursor(new String[]{"_data", "mime_type", "date_added", "duration"});
                if (uri.toString().contains("video")) c.addRow(new Object[]{v, "video/mp4", 3L, 5000});
                else { c.addRow(new Object[]{a, "image/jpeg", 1L, 0}); c.addRow(new Object[]{b, "image/jpeg", 2L, 0}); }
                return c;
            }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String s, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String s, String[] args) { return 0; }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectMediaActivity.class).setData(Uri.parse(
                "jdalbum://open?action=album&cameraOrVideoFunction=0&loadCameraOrVideoFunction=0&videoEditorFuction=1"
                        + "&videoMaxTime=10000&videoMinTime=0&canSelectMediaCount=9"));

        SelectMediaActivity album = Robolectric.buildActivity(SelectMediaActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = (RecyclerView) album.getSupportFragmentManager().getFragments().get(0).getView();
        for (int i = 0; i < 100 && grid.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(20); // the media store is read off the main thread
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).performClick(); // the newest: the video

        Intent next = shadowOf(album).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("preview_page_index", -1));
        assertEquals(v, PreviewMediaHolder.getInstance().getMediaList().get(0).getPath());
    }

    private String file(String name) throws Exception {
        File f = folder.newFile(name);
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        return f.getAbsolutePath();
    }
}
