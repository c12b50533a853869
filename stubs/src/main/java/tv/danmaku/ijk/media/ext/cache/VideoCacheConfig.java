/*
 * Stand-in for the video player SDK's cache settings (see JDPlayerVideoCache): what the cache
 * policy sets up, kept as given.
 */
package tv.danmaku.ijk.media.ext.cache;

import android.content.Context;

public final class VideoCacheConfig {

    public final Context appContext;
    public final boolean enablePreload;
    public final int maxSyncPreload;
    public final long preloadSize;
    public final long maxCacheSize;
    public final long maxCacheTime;

    private VideoCacheConfig(Builder builder) {
        appContext = builder.appContext;
        enablePreload = builder.enablePreload;
        maxSyncPreload = builder.maxSyncPreload;
        preloadSize = builder.preloadSize;
        maxCacheSize = builder.maxCacheSize;
        maxCacheTime = builder.maxCacheTime;
    }

    public static final class Builder {
        private Context appContext;
        private boolean enablePreload;
        private int maxSyncPreload;
        private long preloadSize;
        private long maxCacheSize;
        private long maxCacheTime;

        public Builder appContext(Context context) {
            this.appContext = context == null ? null : context.getApplicationContext();
            return this;
        }

        public Builder enablePreload(boolean enable) {
            this.enablePreload = enable;
            return this;
        }

        public Builder maxSyncPreload(int count) {
            this.maxSyncPreload = count;
            return this;
        }

        /** Bytes preloaded per video. */
        public Builder preloadSize(long bytes) {
            this.preloadSize = bytes;
            return this;
        }

        /** Bytes the cache may hold. */
        public Builder maxCacheSize(long bytes) {
            this.maxCacheSize = bytes;
            return this;
        }

        /** Milliseconds a cached video is kept. */
        public Builder maxCacheTime(long millis) {
            this.maxCacheTime = millis;
            return this;
        }

        public VideoCacheConfig build() {
            return new VideoCacheConfig(this);
        }
    }
}
