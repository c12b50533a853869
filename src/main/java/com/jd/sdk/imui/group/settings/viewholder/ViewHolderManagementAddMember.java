/*
 * Holder for the add-member row of member management; it extends RecyclerView.ViewHolder directly
 * rather than ViewHolderBase and takes GroupMemberManagementService from the context instead of
 * the settings service.
 */
package com.jd.sdk.imui.group.settings.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imui.group.settings.GroupMemberManagementService;

class ViewHolderManagementAddMember extends RecyclerView.ViewHolder {
    final GroupMemberManagementService mManagementService;

    ViewHolderManagementAddMember(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(2131493777, parent, false));
        mManagementService = (GroupMemberManagementService) itemView.getContext().getSystemService(GroupMemberManagementService.NAME);
    }
}
