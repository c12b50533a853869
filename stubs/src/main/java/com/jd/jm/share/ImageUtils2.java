// Stand-in for the share kit's image helper (the app's share SDK, absent from the tree).
package com.jd.jm.share;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageUtils2 {
    /** The bitmap as PNG, in Base64. */
    public static String toBase64(Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            throw new IOException("no bitmap");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } finally {
            out.close();
        }
    }
}
