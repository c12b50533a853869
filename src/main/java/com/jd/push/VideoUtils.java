package com.jd.push;

import android.content.Context;

import java.io.File;

/**
 * The video editor's device and file steps. No video filter engine is on this device, so filters are not
 * supported.
 */
public class VideoUtils {
    public static boolean isFilterSupported() {
        return false;
    }

    public static void scanFile(Context context, File file) {
        FileUtil.scanFile(context, file);
    }

    /** Deletes a cut's intermediate file. */
    public static void cleanup(String path) {
        FileUtil.deleteFile(path);
    }
}
