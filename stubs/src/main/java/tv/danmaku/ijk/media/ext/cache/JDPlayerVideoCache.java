/*
 * Stand-in for the video player SDK's video cache (its proxy cache is not served and not rebuilt):
 * the player decodes nothing here, so the cache is only its folder on the device, which
 * clearCache empties. init keeps the cache settings; play addresses go to the player unchanged.
 */
package tv.danmaku.ijk.media.ext.cache;

import android.content.Context;

import java.io.File;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class JDPlayerVideoCache {

    private static final JDPlayerVideoCache INSTANCE = new JDPlayerVideoCache();

    private VideoCacheConfig config;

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

    public synchronized void init(VideoCacheConfig config) {
        this.config = config;
    }

    public synchronized void release() {
        this.config = null;
    }

    /** The address the player opens: the stand-in has no cache proxy, so it is the one given. */
    public String updatePlayUrl(IMediaPlayer player, String url) {
        return url;
    }
}
