package com.jd.push;

import android.content.Context;

/**
 * Builds the video cutter's setting for a screen from the album's.
 */
public class CutSettingBuilder {
    private CutSetting config = new CutSetting();

    public void setConfig(CutSetting config) {
        if (config != null) {
            this.config = config;
        }
    }

    public CutSetting build(Context context) {
        CutSetting setting = new CutSetting();
        setting.minCutDuration = config.minCutDuration;
        return setting;
    }
}
