/*
 * Stand-in for the video player SDK's preloader (see JDPlayerVideoCache): the player fetches
 * nothing here, so there is no preload to run or release.
 */
package tv.danmaku.ijk.media.ext.cache.preload;

public final class PreloadManager {

    private static final PreloadManager INSTANCE = new PreloadManager();

    private PreloadManager() {
    }

    public static PreloadManager getInstance() {
        return INSTANCE;
    }

    public void release() {
    }

    /** Preloads the start of the next video; the stand-in fetches nothing. */
    public void doPreload(String url) {
    }

    /** Told when a preload ends. */
    public interface PreloadCallback {
    }
}
