package com.jd.sdk.imcore.file;

import android.text.TextUtils;

import java.io.File;

/**
 * The file checks of the SDK's uploads and downloads, by path.
 */
public final class FileManageUtils {

    private FileManageUtils() {
    }

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    public static boolean mkdirs(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return false;
        }
        File file = new File(dir);
        return file.isDirectory() || file.mkdirs();
    }

    public static boolean deleteFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).delete();
    }

    /**
     * The size of the file in bytes, 0 when there is none.
     */
    public static long getFileSize(String path) {
        return TextUtils.isEmpty(path) ? 0 : new File(path).length();
    }

    /**
     * The extension of a path with its dot (".jpg"), or null when the name has none.
     */
    public static String getExtNameByUrl(String path) {
        if (path == null) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        return dot > path.lastIndexOf('/') + 1 ? path.substring(dot) : null;
    }

    /**
     * The name of the file a path ends in, or null for a null path.
     */
    public static String getFileName(String path) {
        return path == null ? null : path.substring(path.lastIndexOf(File.separatorChar) + 1);
    }
}
