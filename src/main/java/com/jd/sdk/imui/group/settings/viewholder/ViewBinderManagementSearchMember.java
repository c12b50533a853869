/*
 * Binds one search-result row in member management, showing the avatar and nickname of a
 * GroupChatMemberBean. The bean is kept as the item view's tag, so the listener attached once in
 * onCreateViewHolder hands the currently bound member to onMemberSelectedFromSearch. Unlike the
 * plain member row, it passes no adapter position and shows no checkbox or role decoration.
 */
package com.jd.sdk.imui.group.settings.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imui.group.settings.thirdparty.multitype.ItemViewBinder;
import com.jd.sdk.imui.ui.ChatUITools;

import java.util.List;

/**
 * 群成员管理列表 搜索结果成员item类型
 */
public class ViewBinderManagementSearchMember extends ItemViewBinder<GroupChatMemberBean, ViewHolderManagementSearchMember> {
    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onBindViewHolder(@NonNull ViewHolderManagementSearchMember holder, @NonNull GroupChatMemberBean member,
                                    @NonNull List<Object> payloads) {
        holder.itemView.setTag(member);
        ContactUserBean userBean = member.getContactUserBean();
        ChatUITools.loadAvatar(userBean.getMyKey(), holder.mAvatarView, userBean.getSessionKey(), userBean.getAvatar());
        holder.mNameLabel.setText(ChatUITools.getGroupMemberNickName(member));
    }


    @NonNull
    @Override
    protected ViewHolderManagementSearchMember onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final ViewHolderManagementSearchMember holder = new ViewHolderManagementSearchMember(inflater, parent);
        holder.itemView.setOnClickListener(v -> {
            // The tag set in onBindViewHolder is read here, so a click on a recycled row reports
            // the member it shows now.
            GroupChatMemberBean item = (GroupChatMemberBean) v.getTag();
            holder.mManagementService.onMemberSelectedFromSearch(item);
        });
        return holder;
    }
}
