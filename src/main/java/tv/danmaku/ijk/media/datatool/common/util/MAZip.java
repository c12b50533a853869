package tv.danmaku.ijk.media.datatool.common.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * The report body's packing: gzip, then Base64.
 */
public final class MAZip {

    private MAZip() {
    }

    /** The gzipped bytes; null when they cannot be made. */
    public static byte[] gZip(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(data);
            gzip.close();
            return out.toByteArray();
        } catch (Exception e) {
            LogUtil.d("MAZip", "gzip failed: " + e.getMessage());
            return null;
        }
    }

    public static String Base64Encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
