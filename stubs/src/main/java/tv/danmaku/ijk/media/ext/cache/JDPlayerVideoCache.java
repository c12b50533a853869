/*
 * Stand-in for the video player SDK's video cache (its proxy cache is not served and not rebuilt):
 * the player decodes nothing here, so the cache is only its folder on the device, which
 * clearCache empties.
 */
package tv.danmaku.ijk.media.ext.cache;

import android.content.Context;

import java.io.File;

public final class JDPlayerVideoCache {

    private static final JDPlayerVideoCache INSTANCE = new JDPlayerVideoCache();

    private JDPlayerVideoCache() {
    }

    public static JDPlayerVideoCache getInstance() {
        return INSTANCE;
    }

    /** Deletes every file of the cache's folder (cache/video-cache); the folder stays. */
    public void clearCache(Context context) {
        if (context == null) {
            return;
        }
        deleteChildren(new File(context.getCacheDir(), "video-cache"));
    }

    private static void deleteChildren(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            child.delete();
        }
    }
}
