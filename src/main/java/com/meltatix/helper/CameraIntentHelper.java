/*
 * Starts a camera app to capture a photo into a file owned by this app and remembers that file for
 * the caller. newInstance wraps an activity. setAuthority must come before startCapture because
 * createImageUri passes the authority to FileProvider. startCapture builds the intent: it makes a
 * timestamped .jpg path, grants each matching camera activity read and write access to its URI,
 * and sets that URI as the output. After the result, getImageFile gives the targeted file, or null
 * when no directory was available.
 */
package com.meltatix.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.meltatix.application.ApplicationHolder;

import java.io.File;
import java.util.List;

public class CameraIntentHelper {

    private Activity activity;
    /**
     * Overwritten by each capture, so it always refers to the latest target.
     */
    private File imageFile;
    private String authority;

    private CameraIntentHelper(Activity activity) {
        this.activity = activity;
    }

    private Intent buildCaptureIntent() {
        Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // Every activity able to handle the capture intent is listed, so each one can be granted
        // access to the output URI.
        List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(captureIntent, PackageManager.MATCH_DEFAULT_ONLY);
        Uri imageUri = createImageUri();
        // Without a URI, the intent is sent with no output extra and imageFile stays null.
        if (imageUri != null) {
            for (ResolveInfo info: resInfoList) {
                String packageName = info.activityInfo.packageName;
                // Write access lets the chosen camera app save into the file; read access is
                // granted alongside it.
                activity.grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION );
            }
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }
        return captureIntent;
    }

    private Uri createImageUri() {
        String filePath = null;
        // Above API 28, the app-specific external Pictures directory is used, and it can be null
        // when external storage is unavailable. At API 28 and below, PhotoFileUtils supplies the
        // directory.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            File externalFilePath = ApplicationHolder.currentApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (externalFilePath != null) {
                filePath = externalFilePath.getAbsolutePath();
            }
        } else {
            filePath = PhotoFileUtils.getFilesDirectoryPath(activity, null);
        }

        // Returns null when no directory path is available. imageFile is then cleared.
        if (TextUtils.isEmpty(filePath)) {
            imageFile = null;
            return null;
        }
        // Named by the current time in milliseconds, for example dir/123456789.jpg, so each
        // capture gets a new file.
        imageFile = new File(filePath +"/"+ System.currentTimeMillis() +".jpg");
        return FileProvider.getUriForFile(activity, authority, imageFile);
    }

    public static CameraIntentHelper newInstance(Activity activity) {
        return new CameraIntentHelper(activity);
    }

    /**
     * Returns this so the caller can keep the helper and read getImageFile once the result
     * arrives.
     */
    public CameraIntentHelper startCapture(int requestCode) {
        activity.startActivityForResult(buildCaptureIntent(), requestCode);
        return this;
    }

    public File getImageFile() {
        return imageFile;
    }

    public CameraIntentHelper setAuthority( String authority) {
        this.authority = authority;
        return this;
    }
}
