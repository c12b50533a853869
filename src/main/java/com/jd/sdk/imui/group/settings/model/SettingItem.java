/*
 * Base type of every settings row, tying the row to its Setting constant and resolving that
 * constant's title.
 */
package com.jd.sdk.imui.group.settings.model;

import android.content.Context;

import androidx.annotation.Nullable;

public abstract class SettingItem {
    public final Setting setting;

    public SettingItem(Setting setting) {
        this.setting = setting;
    }

    @Nullable
    public String getTitle(Context context) {
        // Only positive ids are looked up, so HEADER's 0 yields null instead of a resource lookup
        // that would fail.
        if (setting.titleRes > 0) {
            return context.getString(setting.titleRes);
        }

        return null;
    }
}
