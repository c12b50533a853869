package com.soltevio.util;

import android.content.Context;

import java.io.File;

/** The editor's trim thumbnails: their folder in the app's cache, and removing it. */
public class PictureUtils {

    public static String getSaveEditThumbnailDir(Context context) {
        File dir = new File(context.getCacheDir(), "edit_thumbnails");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteFile(child);
        }
        file.delete();
    }
}
