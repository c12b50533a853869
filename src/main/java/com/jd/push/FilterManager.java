package com.jd.push;

import android.content.Context;

/**
 * Turns the album's filter setting into the picture editor's panel setting.
 */
public class FilterManager {
    private FilterSetting filterConfig = new FilterSetting();

    public void setFilterConfig(FilterSetting filterConfig) {
        if (filterConfig != null) {
            this.filterConfig = filterConfig;
        }
    }

    public PlayerConfig createPlayerConfig(Context context) {
        PlayerConfig config = new PlayerConfig();
        config.previewHeightDp = filterConfig.previewHeightDp;
        return config;
    }
}
