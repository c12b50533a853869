package com.jd.aips.common.utils;

import android.graphics.Bitmap;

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
}
