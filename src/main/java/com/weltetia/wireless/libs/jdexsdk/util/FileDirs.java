package com.weltetia.wireless.libs.jdexsdk.util;

import android.content.Context;

import java.io.File;

/**
 * Root folder of the report's data files (ReportStorage puts <package>/<folder> below it): the
 * app's own files folder.
 */
public class FileDirs {

    public static File getStorageRoot(Context context) {
        return context.getFilesDir();
    }
}
