package com.jd.push;

import android.content.Context;

/**
 * Builds the video editor's filter panel setting from the album's.
 */
public class FilterSettingBuilder {
    private FilterSetting config = new FilterSetting();

    public void setConfig(FilterSetting config) {
        if (config != null) {
            this.config = config;
        }
    }

    public FilterSetting build(Context context) {
        FilterSetting setting = new FilterSetting();
        setting.previewHeightDp = config.previewHeightDp;
        return setting;
    }
}
