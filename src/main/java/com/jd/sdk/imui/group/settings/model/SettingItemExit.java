/*
 * A settings row that carries only its Setting constant and adds no fields of its own.
 */
package com.jd.sdk.imui.group.settings.model;

public class SettingItemExit extends SettingItem {
    public SettingItemExit(Setting setting) {
        super(setting);
    }
}
