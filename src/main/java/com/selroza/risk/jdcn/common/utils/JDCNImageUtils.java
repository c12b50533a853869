package com.selroza.risk.jdcn.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The face checks' pictures: a preview frame (NV21) or a JPEG, turned upright by the camera's
 * angle, made no larger than the given bounds and written as a JPEG of the given quality.
 */
public class JDCNImageUtils {

    /** An NV21 preview frame as an upright JPEG, not mirrored; null when the frame is not whole. */
    public static byte[] yuv2JpegRotaingWithoutMirror(byte[] nv21, int width, int height, int quality,
                                                      int maxWidth, int maxHeight, int degrees) {
        if (nv21 == null || width <= 0 || height <= 0 || nv21.length < width * height * 3 / 2) {
            return null;
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 100, jpeg);
        byte[] data = jpeg.toByteArray();
        return jpegRotaing(data, width, height, quality, maxWidth, maxHeight, degrees);
    }

    /** A JPEG turned and bounded as above; what is not a JPEG comes back as it is. */
    public static byte[] jpegRotaing(byte[] jpeg, int width, int height, int quality,
                                     int maxWidth, int maxHeight, int degrees) {
        if (jpeg == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bitmap == null) {
            return jpeg;
        }
        Matrix matrix = new Matrix();
        float scale = Math.min(1f, Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight()));
        matrix.postScale(scale, scale);
        matrix.postRotate(degrees);
        Bitmap out = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        out.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        return stream.toByteArray();
    }

    /** A bitmap written in the given format and quality; null when it cannot be written. */
    public static byte[] bitmap2Bytes(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        return bitmap.compress(format, quality, stream) ? stream.toByteArray() : null;
    }

    /** An NV21 preview frame as an upright JPEG, mirrored left to right (as a front camera shows it). */
    public static byte[] yuv2JpegRotaing(byte[] nv21, int width, int height, int quality,
                                         int maxWidth, int maxHeight, int degrees) {
        byte[] jpeg = yuv2JpegRotaingWithoutMirror(nv21, width, height, 100, maxWidth, maxHeight, degrees);
        Bitmap bitmap = jpeg == null ? null : BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bitmap == null) {
            return jpeg;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(-1f, 1f);
        Bitmap out = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bitmap2Bytes(out, Bitmap.CompressFormat.JPEG, quality);
    }

    /** A bitmap written to the path as a JPEG of the given quality; false when it cannot be written. */
    public static boolean bitmap2File(Bitmap bitmap, String path, int quality) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
