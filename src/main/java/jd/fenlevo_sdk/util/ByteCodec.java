package jd.fenlevo_sdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Turns the packets' byte fields into text and back: a tag's string value is UTF-8, and a field
 * that the caller holds as text (b) is Base64.
 */
public class ByteCodec {

    public static String decode(byte[] data) {
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    /** The bytes of a Base64 text; throws on text that is not Base64. */
    public static byte[] b(String text) throws Exception {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
