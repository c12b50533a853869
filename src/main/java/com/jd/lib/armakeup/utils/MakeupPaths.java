package com.jd.lib.armakeup.utils;

import android.app.Application;

import com.jd.lib.armakeup.jack.AmApp;

import java.io.File;

/**
 * Where the AR make-up screens keep their files, under the app's files folder: the colour cache,
 * the face tracker's resources and, per make-up type, the downloaded pattern zips and their
 * unpacked folders.
 */
public class MakeupPaths {
    private static final String BASE = "armakeup";

    /** The base folder, made if missing; null before the host has handed in its application. */
    public static String getBaseDir() {
        Application app = AmApp.getApplication();
        if (app == null) {
            return null;
        }
        File dir = new File(app.getFilesDir(), BASE);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** The face tracker's folder, with a trailing separator. */
    public static String getFaceTrackerDir() {
        return dir("facetracker") + File.separator;
    }

    /** The folder of one make-up type's patterns. */
    public static String getTypeDir(int makeupType) {
        return dir("type" + makeupType);
    }

    /** The zip of a pattern of a make-up type. */
    public static String getZipPathByName(int makeupType, String name) {
        return getTypeDir(makeupType) + File.separator + name + ".zip";
    }

    private static String dir(String name) {
        File dir = new File(getBaseDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
