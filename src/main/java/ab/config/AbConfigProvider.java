/*
 * Serves A/B settings grouped by space, copying them from an AbDataSource on the first read and
 * replacing them when onDataChanged pushes new data. Reads go through getABData, which fills the
 * cache only while it is null. getConfigBySpace skips the cache and asks the source on every call.
 */
package ab.config;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.taronative.api.interfaces.abconfig.IAbConfig;
import com.jd.taronative.basic.utils.BasicUtils;

import java.util.HashMap;
import java.util.Map;

public class AbConfigProvider implements IAbConfig {
    private AbDataSource dataSource;

    private Map<String, Map<String, String>> abDataCache;

    public AbConfigProvider(AbDataSource dataSource) {
        this.dataSource = dataSource;
    }

    private void loadAbData() {
        if (dataSource == null) {
            return;
        }
        if (abDataCache == null) {
            Map<String, Map<String, String>> data = dataSource.getAbDataSource();
            if (data == null) {
                return;
            }
            // Shallow copy: the outer map is new, but each per-space inner map is the same object
            // the source returned.
            abDataCache = new HashMap<>(data);
        }
    }

    @Override
    public Map<String, String> getABData(@NonNull String space) {
        // Once the cache exists, even empty (for example after onDataChanged(null) on a fresh
        // provider), loadAbData stops asking the source, so every space then returns null.
        if (!BasicUtils.isMapNotEmpty(abDataCache)) {
            loadAbData();
        }
        if (BasicUtils.isMapNotEmpty(abDataCache)) {
            return abDataCache.get(space);
        }
        return null;
    }

    @Override
    public String getAbValue(@NonNull String space, @NonNull String key, @Nullable String defaultValue) {
        Map<String, String> data = getABData(space);

        if (data == null) {
            return defaultValue;
        }

        String value = data.get(key);
        // An empty string counts as missing: if key "k" holds "", defaultValue is returned.
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return defaultValue;
    }

    @Override
    public Map<String, Map<String, String>> getConfigBySpace(String space) {
        if (dataSource == null || TextUtils.isEmpty(space)) {
            return null;
        }
        return dataSource.getConfigBySpace(space);
    }

    @Override
    public void onDataChanged(Map<String, Map<String, String>> data) {
        if (abDataCache == null) {
            abDataCache = new HashMap<>();
        }
        if (data != null) {
            // Null data keeps the current contents; otherwise the old entries are replaced, not
            // merged.
            abDataCache.clear();
            abDataCache.putAll(data);
        }
    }
}
