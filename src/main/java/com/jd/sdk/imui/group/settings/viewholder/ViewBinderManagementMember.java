/*
 * Binds one member row of the group member management list. The row shows a selection icon in
 * delete or select-member mode, the member's avatar with a group-role decoration, the nickname,
 * and an EE flag. Each bind stores the row's model as the item view's tag, so the click listener
 * attached once at creation can pass the current item and its adapter position to the management
 * service.
 */
package com.jd.sdk.imui.group.settings.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.imui.group.settings.model.member.MemberModel;
import com.jd.sdk.imui.group.settings.thirdparty.multitype.ItemViewBinder;
import com.jd.sdk.imui.ui.ChatUITools;

import java.util.List;

/**
 * 群成员管理列表 成员item类型
 */
public class ViewBinderManagementMember extends ItemViewBinder<MemberModel, ViewHolderManagementMember> {
    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onBindViewHolder(@NonNull ViewHolderManagementMember holder, @NonNull MemberModel item, @NonNull List<Object> payloads) {
        holder.itemView.setTag(item);
        // Delete mode is checked first, so here the enable flag is ignored and the icon only
        // follows isChecked.
        if (item.isDeleteMode) {
            holder.mCheckBox.setVisibility(View.VISIBLE);
            holder.mCheckBox.setImageResource(item.isChecked ? 2131233528 : 2131233527);
        } else if (item.isSelectMemberMode) {
            holder.mCheckBox.setVisibility(View.VISIBLE);
            if (item.isEnable) {
                holder.mCheckBox.setImageResource(item.isChecked ? 2131233528 : 2131233527);
            } else {
                // A disabled member in select mode gets this third image whatever its checked
                // state.
                holder.mCheckBox.setImageResource(2131233526);
            }
        } else {
            // GONE rather than INVISIBLE, so outside both modes the checkbox takes no space in the
            // row.
            holder.mCheckBox.setVisibility(View.GONE);
        }
        ContactUserBean userBean = item.raw.getContactUserBean();
        ChatUITools.loadAvatar(userBean.getMyKey(), holder.mAvatarView, userBean.getSessionKey(), userBean.getAvatar());

        // 设置群角色
        ChatUITools.decorateAvatarWithGroupRole(holder.mAvatarView, item.raw.getRole());

        holder.mNameLabel.setText(ChatUITools.getGroupMemberNickName(item.raw));
        //设置官方标识
        boolean isEE = ContactsUtils.isEEUser(item.raw.getContactsUserApp());
        holder.mJDFlag.setVisibility(isEE ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    protected ViewHolderManagementMember onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final ViewHolderManagementMember holder = new ViewHolderManagementMember(inflater, parent);
        holder.itemView.setOnClickListener(v -> {
            // The item is read from the tag at click time rather than captured at creation,
            // because the recycled holder is rebound to different members.
            MemberModel item = (MemberModel) v.getTag();
            holder.mManagementService.onMemberSelected(item, holder.getAdapterPosition());
        });

        return holder;
    }
}
