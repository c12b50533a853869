package com.soltevio.util;

import java.io.File;

/** File helpers of the seller-show screens. */
public class FileUtil {

    public static String getDisplayNameFromPath(String path) {
        if (path == null) return "";
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static long getFileSize(String path) {
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).isFile();
    }
}
