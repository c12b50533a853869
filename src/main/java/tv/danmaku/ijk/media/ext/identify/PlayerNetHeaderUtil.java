package tv.danmaku.ijk.media.ext.identify;

import android.os.Build;

/**
 * The User-Agent and Referer headers the player sends with its requests.
 */
public final class PlayerNetHeaderUtil {

    private static final String REFERER_HOST = "https://player.android/";

    private PlayerNetHeaderUtil() {
    }

    /** The player that makes the request: ijkplayer or the Android media player. */
    public enum PlayerType {
        IJK_SH,
        MEDIA_SH
    }

    public static String generateUA() {
        return "JDPlayer/Android " + Build.VERSION.RELEASE + " (" + Build.MODEL + ")";
    }

    public static String generateReferer(PlayerType type) {
        return REFERER_HOST + type.name().toLowerCase();
    }
}
