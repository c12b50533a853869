/*
 * Album and camera operations: open the picker, camera or crop screens under a request code, then
 * turn the returned Intent into a list of DDLocalMedia entries.
 */
package com.jd.sdk.imui.album;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.List;

public interface DDAlbum {
    List<DDLocalMedia> onAlbumResult(@NonNull Intent intent);

    void openAlbumActivity(Context context, int requestCode, DDAlbumParam albumParam);

    void openCameraActivity(Context context, int requestCode, DDVideoParam videoParam);

    void openCropActivity(Context context, int requestCode, Intent image);

    Intent getCameraResult();
}
