package com.talbeno.bankcard.sdk.v105;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * A frame as JPEG bytes at the given quality (0-100).
 */
public class BitmapCompressor {

    public static byte[] compress(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
