/*
 * A plain settings row that carries only its Setting constant, with no extra data.
 */
package com.jd.sdk.imui.group.settings.model;

public class SettingItemNormal extends SettingItem {
    public SettingItemNormal(Setting setting) {
        super(setting);
    }
}
