/*
 * File helpers used by the downloader: delete, rename and existence checks on paths, a free-space
 * query on the app's external files directory, and a directory creator that first demands enough
 * free space there. Null or empty paths are ignored by the delete and existence helpers.
 */
package com.jd.lib.armakeup.utils;

import android.content.Context;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtils2 {
    public static void deleteFile(String file) {
        if (!TextUtils.isEmpty(file)) {
            File f = new File(file);
            if (f.exists()) {
                f.delete();
            }
        }
    }

    public static long getAvailableSpace(Context context) {
        // Free bytes are available blocks times block size, e.g. 1000 × 4096 = 4,096,000; any
        // exception, such as one from a null directory, yields -1.
        long availableSize = -1L;

        try {
            if (context != null) {
                File file = context.getExternalFilesDir(null);
                StatFs statfs = new StatFs(file.getPath());
                long blocSize = statfs.getBlockSize();
                long availaBlock = statfs.getAvailableBlocks();
                availableSize = availaBlock * blocSize;
            }
        } catch (Exception e) {
            e.printStackTrace();
            availableSize = -1L;
        }
        return availableSize;
    }

    public static boolean createDirIfSpace(Context context, String path, long needByte) {
        if (context == null || path == null || needByte == 0) {
            return false;
        }
        File file = context.getExternalFilesDir(null);
        long is = getAvailableSpace(context);
        // The comparison is strict: with needByte 500 and 500 bytes free the result is false, and
        // a failed size query of -1 fails every positive request. A directory that already exists
        // counts as success.
        if (is > needByte) {
            File dir = new File(path);
            return dir.exists() || dir.mkdirs();
        } else {
            return false;
        }
    }

    /**
     * 文件重命名
     */
    public static boolean renameFile(String oldName, String newName) {
        File oldfile = new File(oldName);
        File newfile = new File(newName);
        return oldfile.renameTo(newfile);
    }

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** Deletes a folder with everything in it. */
    public static void deleteFolder(String path) {
        if (!TextUtils.isEmpty(path)) {
            deleteTree(new File(path));
        }
    }

    /**
     * Depth first: children go before their parent, because File.delete cannot remove a non-empty
     * directory; individual failures are ignored.
     */
    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
