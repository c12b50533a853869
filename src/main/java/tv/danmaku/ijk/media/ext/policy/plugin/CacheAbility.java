/*
 * Configures the shared video cache and preloader from the cache section of the policy, and routes
 * VOD URLs through that cache when the player options allow it. The constructor calls realInit,
 * and so does every modifyConfig call with a non-null config; realInit releases any existing cache
 * before applying new settings. setPlayer must come before generateUrl so that mPlayerOptions and
 * the weak player reference exist. Without options the base class treats the URL as neither live
 * nor VOD, and updateVodUrl is not reached.
 */
package tv.danmaku.ijk.media.ext.policy.plugin;

import android.content.Context;
import android.text.TextUtils;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;
import tv.danmaku.ijk.media.ext.cache.JDPlayerVideoCache;
import tv.danmaku.ijk.media.ext.cache.VideoCacheConfig;
import tv.danmaku.ijk.media.ext.cache.preload.PreloadManager;
import tv.danmaku.ijk.media.ext.policy.PlayPolicyInfo;
import tv.danmaku.ijk.media.ext.policy.config.CachePlayerConfig;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.utils.PlayerStringUtils;

/**
 * 适用于缓存和预加载相关的策略项
 **/
public class CacheAbility extends PlayerExtAbility<CachePlayerConfig> {
    private CachePlayerConfig cacheConfig;

    public CacheAbility(Context context, PlayPolicyInfo policyInfo) {
        super(context, policyInfo);
        if (globalConfig != null && globalConfig.getCache() != null) {
            cacheConfig = globalConfig.getCache();
        }
        realInit();
    }

    @Override
    String updateLiveUrl(String originUrl) {
        return originUrl;
    }

    @Override
    String updateVodUrl(String originUrl) {
        // The feature name is ignored by checkAbilityCanUse; only mPlayerOptions and the URL
        // decide.
        if (!checkAbilityCanUse("cache_player_cache", mPlayerOptions, originUrl)) {
            return originUrl;
        }
        // The player may already have been collected, in which case null is handed to the cache.
        IMediaPlayer player = mediaPlayerRef != null ? mediaPlayerRef.get() : null;
        return JDPlayerVideoCache.getInstance().updatePlayUrl(player, originUrl);
    }

    private void realInit() {
        // Defaults when no cache config exists: preload on, one synchronous preload, and a preload
        // size of 300 * 1024 = 307200 bytes.
        VideoCacheConfig.Builder cacheConfigBuilder = new VideoCacheConfig.Builder()
                .appContext(mContext)
                .enablePreload(true)
                .maxSyncPreload(1)
                .preloadSize(300 * 1024L);

        if (cacheConfig != null) {
            // The cache is released before the force-close check, so a force-closed config leaves
            // the cache released and not initialised again.
            JDPlayerVideoCache.getInstance().release();
            if (cacheConfig.isForceClose()) {
                return;
            }
            if (cacheConfig.getMaxCacheSize() > 0) {
                // The config value is in megabytes, so 500 becomes 500 * 1024 * 1024 = 524288000
                // bytes; zero or a negative value keeps the builder default.
                cacheConfigBuilder.maxCacheSize(cacheConfig.getMaxCacheSize() * 1024L * 1024L);
            }
            if (cacheConfig.getMaxCacheTime() > 0) {
                // The config value is in days, so 7 becomes 7 * 86400000 = 604800000 ms.
                cacheConfigBuilder.maxCacheTime(cacheConfig.getMaxCacheTime() * 24 * 60 * 60 * 1000L);
            }
            if (cacheConfig.getPreloadSize() > 0) {
                // Unlike the two limits above, this value is passed on without scaling.
                cacheConfigBuilder.preloadSize(cacheConfig.getPreloadSize());
            }
            if (cacheConfig.isForceClosePreload()) {
                // Stops preloading that is already running; the enablePreload flag below keeps the
                // new cache from preloading.
                PreloadManager.getInstance().release();
            }
            cacheConfigBuilder.enablePreload(!cacheConfig.isForceClosePreload());
        }

        JDPlayerVideoCache.getInstance().init(cacheConfigBuilder.build());
    }

    private boolean canDynamicPreloadSizeEnable() {
        // 动态预加载大小的能力开关
        return cacheConfig == null || cacheConfig.isDynaPreloadSizeEnable();
    }

    private boolean canPlayerCacheEnable(IPlayerControl.PlayerOptions options, String url) {
        // Caching applies only to a non-empty, non-local VOD URL whose options ask for cache and
        // do not force the Android player.
        return options != null
                && !TextUtils.isEmpty(url)
                && options.isUseCache()
                && !options.isLive
                && !options.isForceAndroidPlayer
                && !PlayerStringUtils.isLocalFile(url);
    }

    @Override
    public boolean checkAbilityCanUse(String feature, IPlayerControl.PlayerOptions options, String url) {
        return canPlayerCacheEnable(options, url);
    }

    @Override
    public void modifyConfig(PlayPolicyInfo info, CachePlayerConfig arg) {
        updatePolicy(info);
        if (arg == null) {
            return;
        }
        cacheConfig = arg;
        realInit();
    }

    @Override
    public void setPlayer(IMediaPlayer player, IPlayerControl.PlayerOptions options) {
        super.setPlayer(player, options);
        // Swaps the config without calling realInit, so the cache keeps its settings until the
        // next modifyConfig.
        if (mDeclareConfig != null && mDeclareConfig.getCache() != null) {
            cacheConfig = mDeclareConfig.getCache();
        }
    }
}
