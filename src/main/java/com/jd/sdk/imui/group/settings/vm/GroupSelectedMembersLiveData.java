/*
 * Turns a member-management model into the set of checked members, working on a background thread
 * and posting the result as a SelectedMembersModel that holds the member list and their nicknames
 * joined into one display string.
 */
package com.jd.sdk.imui.group.settings.vm;

import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imui.group.settings.model.member.GroupMemberManagementModel;
import com.jd.sdk.imui.group.settings.model.member.MemberModel;
import com.jd.sdk.imui.group.settings.model.member.SelectedMembersModel;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.util.ArrayList;
import java.util.List;

import jd.dd.waiter.v2.utils.SingleLiveEvent;

public class GroupSelectedMembersLiveData extends SingleLiveEvent<SelectedMembersModel> {
    /**
     * Entries in model.list that are not MemberModel are skipped; checked members keep their order
     * from the list.
     */
    public void fetch(GroupMemberManagementModel model) {
        // collect the checked members off the main thread
        ThreadUtils2.getInstance().execute(() -> {
            List<GroupChatMemberBean> filtered = new ArrayList<>();
            for (Object object : model.list) {
                if (!(object instanceof MemberModel)) {
                    continue;
                }
                MemberModel wrapper = (MemberModel) object;
                if (wrapper.isChecked) {
                    filtered.add(wrapper.raw);
                }
            }
            // postValue, not setValue, because this runs on a worker thread.
            postValue(new SelectedMembersModel(joinToString(filtered), filtered));
        });
    }

    /**
     * Joins nicknames with "、": members named A, B and C give "A、B、C", one member gives just its
     * name, and an empty list gives "".
     */
    private static String joinToString(List<GroupChatMemberBean> list) {
        if (list.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(ChatUITools.getGroupMemberNickName(list.get(0)));
        for (int i = 1, len = list.size(); i < len; i++) {
            builder.append("、");
            builder.append(ChatUITools.getGroupMemberNickName(list.get(i)));
        }
        return builder.toString();
    }
}
