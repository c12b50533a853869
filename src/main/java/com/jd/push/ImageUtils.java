package com.jd.push;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Picture files by their suffix (absent from the tree, written from the appeal form). */
public final class ImageUtils {
    private static final List<String> SUFFIXES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

    private ImageUtils() {
    }

    public static boolean isImageFile(String suffix) {
        return suffix != null && SUFFIXES.contains(suffix.toLowerCase(Locale.ROOT));
    }
}
