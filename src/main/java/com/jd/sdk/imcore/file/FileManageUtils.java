package com.jd.sdk.imcore.file;

import android.text.TextUtils;

import com.jd.sdk.imcore.IMCoreApp;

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

    /**
     * The bytes still free where the SDK keeps its files.
     */
    public static long getAvailableSize() {
        return IMCoreApp.getApplication().getFilesDir().getUsableSpace();
    }

    /**
     * Gives the file a new name in its folder. An existing file of that name is replaced when
     * replace is set, else kept (and null returned). Null too when the file is missing or the
     * rename fails.
     */
    public static File rename(String path, String newName, boolean replace) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(newName)) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        File target = new File(file.getParentFile(), newName);
        if (target.exists()) {
            if (!replace || !target.delete()) {
                return null;
            }
        }
        return file.renameTo(target) ? target : null;
    }

    /** A size in bytes as shown beside a file: 512B, 1.5KB, 2.3MB, 1.1GB. */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return Math.max(size, 0) + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new java.text.DecimalFormat("#.#").format(value) + units[unit];
    }

    /** The files and folders in a folder, null when it is not one. */
    public static File[] listDirs(String dir) {
        if (dir == null) {
            return null;
        }
        return new File(dir).listFiles();
    }

    /** A file's name without its folder and extension. */
    public static String getFileNameNoExt(String path) {
        String name = getFileName(path);
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The shared pictures folder where saved images go (made when absent). */
    public static String getImageSaveDir() {
        File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** A new JPEG entry of the media store's pictures under the name, or null when it can't be made. */
    public static android.net.Uri getImageSaveUri(android.content.ContentResolver resolver, String name) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, name + ".jpg");
        values.put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            return resolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            return null;
        }
    }
}
