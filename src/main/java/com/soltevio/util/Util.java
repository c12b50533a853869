package com.soltevio.util;

import android.os.Environment;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

/** Time and file helpers of the seller-show screens. */
public class Util {
    private static final Util INSTANCE = new Util();
    /** Folders of the files the screens make, by kind (0 videos, 4 covers). */
    private static final String[] FOLDERS = {"video", "", "", "", "cover"};

    public static Util instance() {
        return INSTANCE;
    }

    /** Milliseconds as mm:ss (hh:mm:ss from an hour on). */
    public static String formatTimeStrWithMs(int ms) {
        int seconds = ms / 1000;
        int h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** A new file path of the given kind and extension, in the seller-show folder of external storage. */
    public String getRandomFilePath(int type, String ext) {
        File dir = new File(Environment.getExternalStorageDirectory(), "NvSellerShow/" + FOLDERS[type]);
        dir.mkdirs();
        return new File(dir, UUID.randomUUID().toString().replace("-", "") + "." + ext).getAbsolutePath();
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
