package com.soltevio.util;

import java.io.File;
import java.text.DecimalFormat;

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

    /** A size in bytes as B, KB, MB or GB with two decimals. */
    public static String formetFileSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("#.00").format(value) + units[unit];
    }

    public static boolean isNetPath(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    /** A path inside the app's assets ("assets:/..." or a relative path). */
    public static boolean isFromAssets(String path) {
        return path != null && (path.startsWith("assets:/") || !(path.startsWith("/") || isNetPath(path)));
    }

    public static void deleteDir(String path) {
        PictureUtils.deleteFile(new java.io.File(path));
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).isFile();
    }
}
