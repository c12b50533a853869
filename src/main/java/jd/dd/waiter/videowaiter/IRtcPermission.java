/*
 * Holds the Android permission names requested before an audio or video call. The media-images
 * permission exists only on Android 13 and later, so it is annotated with that API level.
 */
package jd.dd.waiter.videowaiter;

import android.os.Build;

import androidx.annotation.RequiresApi;

public interface IRtcPermission {
    String CAMERA = android.Manifest.permission.CAMERA;
    String MIC = android.Manifest.permission.RECORD_AUDIO;
    String PHONE = android.Manifest.permission.READ_PHONE_STATE;
    String READ_STORAGE = android.Manifest.permission.READ_EXTERNAL_STORAGE;
    String WRITE_STORAGE = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    String STORAGE_TIRAMISU = android.Manifest.permission.READ_MEDIA_IMAGES;
}
