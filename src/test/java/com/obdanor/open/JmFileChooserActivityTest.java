package com.obdanor.open;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The app's file list: the files of the folder, newest first, under a recent and an older header. */
@RunWith(RobolectricTestRunner.class)
public class JmFileChooserActivityTest {

    @Test
    public void listsTheFolderSplitIntoRecentAndOlderFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "received");
        dir.mkdirs();
        File fresh = write(new File(dir, "today.pdf"));
        File old = write(new File(dir, "old.txt"));
        old.setLastModified(System.currentTimeMillis() - 10L * 24 * 3600 * 1000);

        Intent intent = new Intent(app, JmFileChooserActivity.class)
                .putExtra(JmFileChooser.EXTRA_FILE_PATH, dir.getPath())
                .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"*/*"});
        JmFileChooserActivity activity = Robolectric.buildActivity(JmFileChooserActivity.class, intent).setup().get();
        RecyclerView list = find(activity.getWindow().getDecorView());
        JmFileChooserActivity.FileItemAdapter adapter = (JmFileChooserActivity.FileItemAdapter) list.getAdapter();
        for (int i = 0; i < 100 && adapter.getData().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(4, adapter.getData().size());
        assertEquals("近七天的文件", adapter.getItem(0).getFile().getFileName());
        assertEquals(fresh.getName(), adapter.getItem(1).getFile().getFileName());
        assertEquals("超过七天的文件", adapter.getItem(2).getFile().getFileName());
        assertEquals(old.getName(), adapter.getItem(3).getFile().getFileName());
    }

    private static File write(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1});
        }
        return file;
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
