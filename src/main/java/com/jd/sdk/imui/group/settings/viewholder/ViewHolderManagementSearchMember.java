/*
 * Holds the views of one member row in the management search results, plus the
 * GroupMemberManagementService looked up from the row's Context for use while binding.
 */
package com.jd.sdk.imui.group.settings.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.group.settings.GroupMemberManagementService;

class ViewHolderManagementSearchMember extends RecyclerView.ViewHolder {
    final ImageView mAvatarView;
    final TextView mNameLabel;
    final GroupMemberManagementService mManagementService;

    ViewHolderManagementSearchMember(LayoutInflater inflater, ViewGroup container) {
        super(inflater.inflate(R.layout.ddui_layout_management_group_setting_search_member_item, container, false));
        mAvatarView = itemView.findViewById(R.id.ddui_avatar);
        mNameLabel = itemView.findViewById(R.id.ddui_card_name_label);
        // The lookup goes through the inflated view's Context, so the container must belong to a
        // context that serves GroupMemberManagementService.NAME; otherwise the field holds
        // whatever that lookup returns.
        mManagementService = (GroupMemberManagementService) itemView.getContext().getSystemService(GroupMemberManagementService.NAME);
    }
}
