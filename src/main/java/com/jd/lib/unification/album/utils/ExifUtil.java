/*
 * Turns an image file's EXIF orientation tag into a clockwise rotation of 0, 90, 180 or 270
 * degrees for callers that rotate decoded bitmaps.
 */
package com.jd.lib.unification.album.utils;

import android.annotation.TargetApi;
import android.media.ExifInterface;
import android.os.Build;

import java.io.IOException;

/**
 * 图片的处理
 */
public class ExifUtil {
    private static final String TAG = "ExifUtil";

    /**
     * 某些设备拍摄出来的图片也会出现被旋转的情况，在这种情况下需要纠正图片的方向
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public static int readPictureDegree(String filePath) {
        int degree = 0;
        // Below that API level ExifInterface is not available, so no rotation is reported.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
            return degree;
        }

        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            /// 获取图片的旋转方向
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotation values map to degrees. A missing tag defaults to
            // normal, and mirrored or other orientations fall through to 0, as does an IOException
            // below.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;

            }
        } catch (IOException e) {
            // 读取失败时按不旋转处理
        }

        return degree;
    }
}
