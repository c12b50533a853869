package tv.danmaku.ijk.media.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Play address helpers for the cache: an address without its query, and the MD5 key of a text.
 */
public final class PlayerToolsUtil {

    private PlayerToolsUtil() {
    }

    /** Lower-case hex MD5 of the text; "" for an empty text or when MD5 is missing. */
    public static String MD5(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The address without its query and fragment, so signed addresses of one video share a key. */
    public static String getOriginUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getAuthority() == null) {
            return url;
        }
        return uri.buildUpon().clearQuery().fragment(null).build().toString();
    }
}
