/*
 * Holds a group chat's settings state: a role string, an admin flag, a nickname, a member count
 * and the SettingItem rows. Fields are final, but the list is stored as passed, not copied.
 */
package com.jd.sdk.imui.group.settings.model;

import java.util.List;

public class GroupChatSettingModel {
    public final String role;
    public final boolean isGroupAdmin;
    public final String myGroupNickname;
    public final int groupMemberCount;
    public final List<SettingItem> list;

    public GroupChatSettingModel(String role, boolean isGroupAdmin, String myGroupNickname,
                                 int groupMemberCount, List<SettingItem> list) {
        this.role = role;
        this.isGroupAdmin = isGroupAdmin;
        this.myGroupNickname = myGroupNickname;
        this.groupMemberCount = groupMemberCount;
        this.list = list;
    }
}
