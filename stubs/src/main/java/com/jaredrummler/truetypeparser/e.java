/*
 * Stand-in for the TrueType parser library com.jaredrummler.truetypeparser (its font-file class,
 * under the short names the app calls; not served): reads a font's full name (name id 4) from the
 * file's "name" table. font.FontCache keys its typefaces by it.
 */
package com.jaredrummler.truetypeparser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class e {

    private final String fullName;

    private e(String fullName) {
        this.fullName = fullName;
    }

    /** Reads the font from the stream (closing it); a file with no readable name gives a null name. */
    public static e h(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream stream = in) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = stream.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        try {
            return new e(readFullName(ByteBuffer.wrap(out.toByteArray())));
        } catch (RuntimeException bad) {
            return new e(null);
        }
    }

    /** The font's full name, or null. */
    public String b() {
        return fullName;
    }

    private static String readFullName(ByteBuffer font) {
        int tables = font.getShort(4) & 0xffff;
        for (int i = 0; i < tables; i++) {
            int entry = 12 + 16 * i;
            String tag = new String(new byte[]{font.get(entry), font.get(entry + 1), font.get(entry + 2),
                    font.get(entry + 3)}, StandardCharsets.US_ASCII);
            if (!"name".equals(tag)) {
                continue;
            }
            int table = font.getInt(entry + 8);
            int count = font.getShort(table + 2) & 0xffff;
            int strings = table + (font.getShort(table + 4) & 0xffff);
            String fallback = null;
            for (int r = 0; r < count; r++) {
                int record = table + 6 + 12 * r;
                int platform = font.getShort(record) & 0xffff;
                int nameId = font.getShort(record + 6) & 0xffff;
                if (nameId != 4) {
                    continue;
                }
                int length = font.getShort(record + 8) & 0xffff;
                int offset = font.getShort(record + 10) & 0xffff;
                byte[] raw = new byte[length];
                for (int k = 0; k < length; k++) {
                    raw[k] = font.get(strings + offset + k);
                }
                // Windows and Unicode names are UTF-16BE; Macintosh names are single-byte.
                if (platform == 0 || platform == 3) {
                    return new String(raw, StandardCharsets.UTF_16BE);
                }
                fallback = new String(raw, StandardCharsets.ISO_8859_1);
            }
            return fallback;
        }
        return null;
    }
}
