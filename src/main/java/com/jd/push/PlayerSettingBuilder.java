package com.jd.push;

import android.content.Context;

import com.jm.ui.util.DensityUtils;

/**
 * Builds a screen's PlayerSetting from the album's PlayerConfig.
 */
public class PlayerSettingBuilder {
    private PlayerConfig config = new PlayerConfig();

    public void setConfig(PlayerConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    public PlayerSetting build(Context context) {
        PlayerSetting setting = new PlayerSetting();
        setting.previewHeight = DensityUtils.dip2px(context, config.previewHeightDp);
        return setting;
    }
}
