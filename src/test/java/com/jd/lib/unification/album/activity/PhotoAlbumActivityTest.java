package com.jd.lib.unification.album.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jmworkstation.R;
import com.jd.lib.unification.album.entity.AlbumParam;
import com.jd.lib.unification.album.entity.LocalMedia;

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
import java.util.ArrayList;

/** The album started by name lists the device's pictures; a picked one is handed back on confirm. */
@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void pickedPictureIsHandedBack() throws Exception {
        File picture = folder.newFile("a.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "mime_type", "date_added"});
        cursor.addRow(new Object[]{picture.getAbsolutePath(), "image/jpeg", 1L});
        // the device's media store holds that picture
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return cursor; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String s, String[] a) { return 0; }
            public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AlbumParam param = new AlbumParam();
        param.loadCameraOrVideo = 1;
        param.canSelectMediaCount = 9;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoAlbumActivity.class).putExtra("albumParam", param);

        PhotoAlbumActivity album = Robolectric.buildActivity(PhotoAlbumActivity.class, intent).setup().get();
        RecyclerView grid = album.findViewById(R.id.picture_recycle_view);
        // the album reads the media store off the main thread
        for (int i = 0; i < 100 && grid.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).findViewById(R.id.un_picture_check_layout).performClick();
        album.findViewById(R.id.confirm_tv).performClick();

        assertTrue(album.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        ArrayList<LocalMedia> picked = shadowOf(album).getResultIntent().getParcelableArrayListExtra("selcteMedias");
        assertEquals(picture.getAbsolutePath(), picked.get(0).getPath());
    }
}
