package com.jd.lib.un.basewidget.widget.multi.data;

import java.util.List;

import cache.CacheManager;

/**
 * Asks its provider once per level and parent value and keeps the answer in the shared
 * CacheManager while caching is on; an empty or missing answer is not kept.
 */
public class CachingProvider {
    private final DataProvider provider;
    private boolean useCache = true;

    public CachingProvider(DataProvider provider) {
        this.provider = provider;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public void load(final int level, final String parent, final DataProvider.DataCallback callback) {
        final String key = level + "/" + parent;
        if (useCache) {
            List<String> cached = CacheManager.getInstance().get(key);
            if (cached != null) {
                callback.onDataLoaded(cached);
                return;
            }
        }
        provider.load(level, parent, new DataProvider.DataCallback() {
            @Override
            public void onDataLoaded(List<String> list) {
                if (useCache && list != null && !list.isEmpty()) {
                    CacheManager.getInstance().put(key, list);
                }
                callback.onDataLoaded(list);
            }
        });
    }
}
