package com.jd.aips.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.selroza.risk.jdcn.common.utils.JDCNImageUtils;

/**
 * The SDK's pictures for upload.
 */
public final class ImageUtils {

    /** A JPEG frame made no larger than maxWidth x maxHeight, at the given quality. */
    public static byte[] compressJpeg(byte[] jpeg, int width, int height, int maxWidth, int maxHeight, int quality) {
        return JDCNImageUtils.jpegRotaing(jpeg, width, height, quality, maxWidth, maxHeight, 0);
    }

    /** A bitmap compressed in the given format and quality, or null when it cannot be. */
    public static byte[] convertPngBitmapToBytes(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        return bitmap.compress(format, quality, out) ? out.toByteArray() : null;
    }

    /** An NV21 preview frame as a bitmap (through JPEG), or null when it cannot be read. */
    public static Bitmap convertNv21ToBitmap(byte[] nv21, int width, int height) {
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 90, out);
            byte[] jpeg = out.toByteArray();
            return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
