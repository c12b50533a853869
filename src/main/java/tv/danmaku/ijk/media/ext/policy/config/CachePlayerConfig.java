package tv.danmaku.ijk.media.ext.policy.config;

/**
 * The cache ability's settings: cache size in MB, keep time in days, preload size in bytes, and
 * the switches that close the cache or its preload.
 */
public class CachePlayerConfig {

    private boolean forceClose;

    private boolean forceClosePreload;

    private boolean dynaPreloadSizeEnable;

    private int maxCacheSize;

    private int maxCacheTime;

    private long preloadSize;

    public boolean isForceClose() {
        return forceClose;
    }

    public boolean isForceClosePreload() {
        return forceClosePreload;
    }

    public boolean isDynaPreloadSizeEnable() {
        return dynaPreloadSizeEnable;
    }

    public int getMaxCacheSize() {
        return maxCacheSize;
    }

    public int getMaxCacheTime() {
        return maxCacheTime;
    }

    public long getPreloadSize() {
        return preloadSize;
    }
}
