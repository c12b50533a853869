package tv.danmaku.ijk.media.utils;

import android.text.TextUtils;

/**
 * Tells the kinds of play address apart.
 */
public final class PlayerStringUtils {

    private PlayerStringUtils() {
    }

    /** A file path or a file: or content: address. */
    public static boolean isLocalFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("/") || url.startsWith("file:") || url.startsWith("content:");
    }

    /** An http(s) or rtmp address. */
    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("rtmp://");
    }
}
