/*
 * Reads a previously stored device id, first from a file in the app's internal files directory and
 * then from a file on external storage when WRITE_EXTERNAL_STORAGE is granted. Content counts only
 * when it is exactly 116 characters long; otherwise, or on any Throwable, the result is "".
 */
package com.selroza.risk.device.info;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import app.utils.FileUtils2;
import app.utils.PermissionChecker2;

public class StoredDeviceId {

    public static String readStoredDeviceId(Context context) {
        String sDid = "";
        try {
            File file = context.getApplicationContext().getFilesDir();
            if (file != null) {
                String internalDir = file.getPath() + File.separator + ".jdd";
                File internalFile = new File(internalDir + File.separator + "dfp");

                String data = FileUtils2.readFileToString(internalFile);
                // Content of any other length is treated as absent, so the external file is tried
                // next.
                if (!TextUtils.isEmpty(data) && data.length() == 116) {
                    sDid = data;
                }
            }
            if (TextUtils.isEmpty(sDid)) {
                if (PermissionChecker2.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    // Uses the external storage root, and reads there only after the permission
                    // check passes.
                    String externalDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".jds";
                    File externalFile = new File(externalDir + File.separator + "spf");

                    String data = FileUtils2.readFileToString(externalFile);
                    if (!TextUtils.isEmpty(data) && data.length() == 116) {
                        sDid = data;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return sDid;
    }

}
