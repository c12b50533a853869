/*
 * Holds the views of a member-management row and the GroupMemberManagementService looked up from
 * the context by its NAME, which ViewBinderManagementMember uses to bind a member and report
 * clicks. The checkbox id comes from the constraint-layout library's R class, while the other ids
 * belong to the app.
 */
package com.jd.sdk.imui.group.settings.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.R;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imui.group.settings.GroupMemberManagementService;

class ViewHolderManagementMember extends RecyclerView.ViewHolder {
    final ImageView mCheckBox;
    final ImageView mAvatarView;
    final TextView mNameLabel;
    final TextView mRoleLabel;
    final View mJDFlag;
    final GroupMemberManagementService mManagementService;

    ViewHolderManagementMember(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(2131493778, parent, false));
        mCheckBox = itemView.findViewById(R.id.checkbox);
        mAvatarView = itemView.findViewById(2131305146);
        mNameLabel = itemView.findViewById(2131300743);
        mRoleLabel = itemView.findViewById(2131300744);
        mJDFlag = itemView.findViewById(2131304057);
        mManagementService = (GroupMemberManagementService) itemView.getContext().getSystemService(GroupMemberManagementService.NAME);
    }
}
