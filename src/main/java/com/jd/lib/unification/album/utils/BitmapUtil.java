/*
 * Decodes image files at a size that suits the screen and corrects EXIF rotation.
 * getFitSampleBitmap reads the rotation, reads only the bounds, picks a sample size with
 * getFitInSampleSize, decodes, then rotates through rotateBitmap.
 */
package com.jd.lib.unification.album.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.weltetia.common.DpiUtil;

public class BitmapUtil {
    /**
     * Swapping width and height for 90/270 compares the image as it will look after rotation. For
     * example, a 4000x3000 photo rotated 90 degrees on a 1080x1920 screen: 3000/1080 rounds to 3
     * and 4000/1920 to 2, so the sample size is 3. An image that fits the screen keeps 1.
     */
    private static int getFitInSampleSize(Context context, BitmapFactory.Options options, int degree) {
        int screenWidth = DpiUtil.getWidth(context);
        int screenHeight = DpiUtil.getHeight(context);
        int bitmapWidth = 0;
        int bitmapHeight = 0;
        if (degree == 90 || degree == 270) {
            // 旋转90/270度时宽高互换
            bitmapWidth = options.outHeight;
            bitmapHeight = options.outWidth;
        } else {
            bitmapWidth = options.outWidth;
            bitmapHeight = options.outHeight;
        }
        if (bitmapWidth > screenWidth || bitmapHeight > screenHeight) {
            int widthScale = Math.round((float) bitmapWidth / (float) screenWidth);
            int heightScale = Math.round((float) bitmapHeight / (float) screenHeight);
            return Math.max(widthScale, heightScale);
        }
        return 1;
    }

    public static Bitmap getFitSampleBitmap(Context context, String file) {
        if (file == null) {
            return null;
        }
        int degree = ExifUtil.readPictureDegree(file);
        // Get bitmap info, but notice that bitmap is null now
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);
        // Negative bounds mean the bounds-only decode could not read the file.
        if (options.outHeight < 0 || options.outWidth < 0) {
            return null;
        }
        options.inSampleSize = getFitInSampleSize(context, options, degree);
        options.inJustDecodeBounds = false;
        Bitmap bit = BitmapFactory.decodeFile(file, options);
        if (degree != 0) {
            bit = rotateBitmap(bit, degree);
        }
        return bit;
    }

    /**
     * The smaller of the two screen-to-bitmap ratios fits the whole bitmap on screen. A 2160x1920
     * bitmap on a 1080x1920 screen gives min(0.5, 1.0) = 0.5.
     */
    public static float getScale(Context context, Bitmap bitmap) {
        final int bitmapWidth = bitmap.getWidth();
        final int bitmapHeight = bitmap.getHeight();
        float scale = Math.min((float) DpiUtil.getWidth(context) / (float) bitmapWidth, (float) DpiUtil.getHeight(context) / (float) bitmapHeight);
        return scale;
    }

    private static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bmp;
    }
}
