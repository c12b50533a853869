/*
 * Stand-in for ijkplayer's example helpers (see IPlayerControl): parseVideoPath turns a play
 * address or file path into a Uri, null for an empty one.
 */
package tv.danmaku.ijk.media.example.widget.media;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public final class IjkUtils {

    private IjkUtils() {
    }

    public static Uri parseVideoPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (path.startsWith("/")) {
            return Uri.fromFile(new File(path));
        }
        return Uri.parse(path);
    }
}
