/*
 * Lists the kinds of group setting rows, each paired with a string resource id for its title.
 * HEADER carries 0, which SettingItem.getTitle treats as having no title.
 */
package com.jd.sdk.imui.group.settings.model;

import androidx.annotation.StringRes;

public enum Setting {
    HEADER(0),
    MEMBER(2131821201),
    NAME(2131821202),
    NOTICE(2131821204),
    MANAGEMENT(2131821200),
    NICKNAME(2131821203),
    SHOW_MEMBER_NAME(2131821209),
    TOP(2131821196),
    SHIELD(2131821195),
    QUIT(2131821207),
    INVITE(2131821199),
    FORBID_ALL(2131821194),
    SEARCH(2131821208),
    VERIFICATION(2131821206),
    TRANSFER(2131821205),
    DISBAND(2131821198);

    @StringRes
    public final int titleRes;

    Setting(int res) {
        titleRes = res;
    }
}
