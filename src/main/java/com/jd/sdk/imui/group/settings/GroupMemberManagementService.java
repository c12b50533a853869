/*
 * Click callbacks for the member management screen, plus NAME, the key under which the activity
 * hands itself out through getSystemService.
 */
package com.jd.sdk.imui.group.settings;

import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imui.group.settings.model.member.MemberModel;

public interface GroupMemberManagementService {

    String NAME = GroupMemberManagementService.class.getName();

    void onAddMemberClick();

    void onSearchClick();

    void onMemberSelected(MemberModel member, int position);

    void onMemberSelectedFromSearch(GroupChatMemberBean member);

}
