/*
 * Immutable pairing of chosen group members with one already-joined string of their names, both
 * stored as given without copying.
 */
package com.jd.sdk.imui.group.settings.model.member;

import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;

import java.util.List;

public class SelectedMembersModel {
    public final String nameJoinedStr;
    public final List<GroupChatMemberBean> members;

    public SelectedMembersModel(String nameJoinedStr, List<GroupChatMemberBean> members) {
        this.nameJoinedStr = nameJoinedStr;
        this.members = members;
    }
}
